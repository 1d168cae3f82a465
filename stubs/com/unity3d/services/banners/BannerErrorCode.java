// Stand-in for the Unity Ads SDK (not available here): public SDK names, only the members this app calls.
package com.unity3d.services.banners;

public enum BannerErrorCode { UNKNOWN, NATIVE_ERROR, WEBVIEW_ERROR, NO_FILL }
