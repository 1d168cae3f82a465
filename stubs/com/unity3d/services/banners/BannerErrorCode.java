// Stand-in for the Unity Ads SDK (not available here): public SDK names, only the members this app calls.
package com.unity3d.services.banners;

/**
 * Only NO_FILL here; the SDK defines more codes.
 */
public enum BannerErrorCode { NO_FILL }
