// Stand-in for the AdMob AdColony mediation adapter (not available here): public names, only the members this app calls.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    public static final String TAG = "AdColonyMediationAdapter";
    /** The error code for a failure callback from the AdColony SDK. */
    public static final int ERROR_ADCOLONY_SDK = 100;
    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    public static String createSdkError() {
        return "AdColony SDK returned a failure callback.";
    }
}
