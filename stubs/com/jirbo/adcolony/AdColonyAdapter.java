// Stand-in for the AdMob AdColony mediation adapter (not available here): public names, only the members this app calls.
package com.jirbo.adcolony;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyInterstitial;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public class AdColonyAdapter extends AdColonyMediationAdapter implements MediationInterstitialAdapter, MediationBannerAdapter {
    private AdColonyInterstitial adColonyInterstitial;
    private AdColonyAdView adColonyAdView;

    public void setAd(AdColonyInterstitial ad) {
        this.adColonyInterstitial = ad;
    }

    public void setAdView(AdColonyAdView ad) {
        this.adColonyAdView = ad;
    }
}
