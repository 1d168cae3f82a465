// Stand-in for the Vungle SDK (not available here): public SDK names, only the members this app calls.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

/** Initialises at once; the network has no ad to serve. */
public class Vungle {
    private static boolean initialized = false;

    public enum Consent { OPTED_IN }

    public static void init(String appId, Context context, InitCallback callback, VungleSettings settings) {
        initialized = true;
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return null;
    }
}
