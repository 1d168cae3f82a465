package ads.network.init;

import android.app.Activity;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;

import ads.network.AdUnit;

/**
 * Interface defining methods to preload and display ads.
 */
public interface AdDisplayer {
    /**
     * Preloads an ad.
     *
     * @param activity       Current Activity context.
     * @param adUnit         Ad unit configuration for the ad to preload.
     * @param adEventHandler Handler for ad-related events.
     */
    void preloadAd(
            Activity activity,
            AdUnit adUnit,
            J42Builder_AdCommon.AdEventHandler adEventHandler);

    /**
     * Displays an ad.
     *
     * @param activity       Current Activity context.
     * @param adUnit         Ad unit configuration referencing the ad to display.
     * @param adEventHandler Handler for ad-related events.
     * @param callback       Callback passed along with the ad.
     */
    void displayAd(
            Activity activity,
            AdUnit adUnit,
            J42Builder_AdCommon.AdEventHandler adEventHandler,
            Runnable callback);
}
