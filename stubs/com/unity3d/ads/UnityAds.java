// Stand-in for the Unity Ads SDK (not available here): public SDK names, only the members this app calls.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {
    /**
     * Has no constants here, so no error value exists; the SDK defines several.
     */
    public enum UnityAdsInitializationError { }

    /** Initialises at once and reports completion. */
    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad,
            IUnityAdsInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }
}
