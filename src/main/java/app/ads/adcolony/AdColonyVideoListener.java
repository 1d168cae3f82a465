/*
 * Passes AdColony banner view callbacks on to a MediationBannerListener, always naming the same
 * AdColonyAdapter as the ad source. Only a successful fill touches the adapter's state, storing
 * the loaded view; every other event is forwarded as is.
 */
package app.ads.adcolony;

import android.util.Log;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.ads.mediation.MediationBannerListener;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

/**
 * Forwards AdColony ad events for an {@link AdColonyAdapter} to the mediation listener.
 */

public class AdColonyVideoListener extends AdColonyAdViewListener {
    /**
     * No callback here checks adapter for null; a null adapter is passed through, and
     * onRequestFilled() throws on it.
     */
    public AdColonyAdapter adapter;
    public MediationBannerListener mediationListener;

    public AdColonyVideoListener(AdColonyAdapter adapterObject, MediationBannerListener mediationListener) {
        this.mediationListener = mediationListener;
        adapter = adapterObject;
    }

    /**
     * Click, close, leave and open events forward only the adapter; the AdColonyAdView argument is
     * not stored.
     */
    @Override public void onClicked(AdColonyAdView ad) {
        mediationListener.onAdClicked(adapter);
    }

    @Override public void onClosed(AdColonyAdView ad) {
        mediationListener.onAdClosed(adapter);
    }

    @Override public void onLeftApplication(AdColonyAdView ad) {
        mediationListener.onAdLeftApplication(adapter);
    }

    @Override public void onOpened(AdColonyAdView ad) {
        mediationListener.onAdOpened(adapter);
    }

    @Override public void onRequestFilled(AdColonyAdView ad) {
        // The view is stored on the adapter before onAdLoaded, so the adapter already holds it
        // when the listener is told.
        adapter.setAdView(ad);
        mediationListener.onAdLoaded(adapter);
    }

    @Override public void onRequestNotFilled(AdColonyZone error) {
        // The zone passed in is ignored; a failed fill always logs the SDK error and reports
        // ERROR_ADCOLONY_SDK.
        Log.w(AdColonyMediationAdapter.TAG, AdColonyMediationAdapter.createSdkError());
        mediationListener.onAdFailedToLoad(adapter, AdColonyMediationAdapter.ERROR_ADCOLONY_SDK);
    }
}
