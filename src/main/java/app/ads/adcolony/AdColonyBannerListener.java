/*
 * Passes AdColony interstitial callbacks on to a MediationInterstitialListener, always with the
 * same AdColonyAdapter as the ad source. Each callback first stores the event's ad on the adapter
 * and then notifies the mediation listener. The one exception is expiry, which requests the zone
 * again instead. A failed fill clears the stored ad and reports the SDK error code.
 */
package app.ads.adcolony;

import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

/**
 * Forwards AdColony ad events for an {@link AdColonyAdapter} to the mediation listener.
 */

public class AdColonyBannerListener extends AdColonyInterstitialListener {

    /**
     * When adapter is null, every callback does nothing at all, and the mediation listener is not
     * told either; mediationListener itself is never checked for null.
     */
    public AdColonyAdapter adapter;
    public MediationInterstitialListener mediationListener;

    public AdColonyBannerListener(AdColonyAdapter adapterObject, MediationInterstitialListener mediationListener) {
        this.mediationListener = mediationListener;
        adapter = adapterObject;
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        if (adapter != null) {
            // The ad is stored before the listener is called, so the adapter it receives already
            // holds the ad this event is about.
            adapter.setAd(ad);
            mediationListener.onAdClicked(adapter);
        }
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        if (adapter != null) {
            adapter.setAd(ad);
            mediationListener.onAdClosed(adapter);
        }
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        if (adapter != null) {
            adapter.setAd(ad);
            // Instead of notifying mediationListener, this requests the zone again with this same
            // listener.
            AdColony.requestInterstitial(ad.getZoneID(), this);
        }
    }

    @Override
    public void onIAPEvent(AdColonyInterstitial ad, String productId, int engagementType) {
        // In-app purchase events are not forwarded; only the adapter's ad reference is refreshed,
        // and productId and engagementType are ignored.
        if (adapter != null) {
            adapter.setAd(ad);
        }
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        if (adapter != null) {
            adapter.setAd(ad);
            mediationListener.onAdLeftApplication(adapter);
        }
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        if (adapter != null) {
            adapter.setAd(ad);
            mediationListener.onAdOpened(adapter);
        }
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        if (adapter != null) {
            adapter.setAd(ad);
            mediationListener.onAdLoaded(adapter);
        }
    }

    @Override
    public void onRequestNotFilled(AdColonyZone error) {
        if (adapter != null) {
            // The stored ad is cleared so the adapter does not keep an earlier ad after a failed
            // fill; the error is always ERROR_ADCOLONY_SDK, whatever zone is passed in.
            adapter.setAd(null);
            Log.w(AdColonyMediationAdapter.TAG, AdColonyMediationAdapter.createSdkError());
            mediationListener.onAdFailedToLoad(adapter, AdColonyMediationAdapter.ERROR_ADCOLONY_SDK);
        }
    }
}
