// Stand-in for the Vungle SDK (not available here): public SDK names, only the members this app calls.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** The network has no ad to serve: every load answers onError with NO_SERVE. */
public class Banners {
    public static boolean canPlayAd(String placementId, AdConfig.AdSize adSize) {
        return false;
    }

    /**
     * Always null here; the SDK returns a banner view once one has loaded.
     */
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize adSize, PlayAdCallback playAdCallback) {
        return null;
    }

    public static void loadBanner(String placementId, AdConfig.AdSize adSize, LoadAdCallback callback) {
        callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
    }
}
