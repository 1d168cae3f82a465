// Stand-in for the Unity Ads SDK (not available here): public SDK names, only the members this app calls.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

/** The network has no ad to serve: every load answers onBannerFailedToLoad with NO_FILL. */
public class BannerView extends FrameLayout {
    private IListener listener;

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill", BannerErrorCode.NO_FILL));
        }
    }

    /**
     * Does nothing here; the SDK releases the banner's resources.
     */
    public void destroy() {
    }
}
