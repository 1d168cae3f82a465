// Stand-in for the Google Mobile Ads SDK (not available here): public SDK names, only the members this app calls.
package com.google.android.gms.ads;

public class ResponseInfo {
    /**
     * Always null here, unlike the SDK.
     */
    public String getMediationAdapterClassName() {
        return null;
    }
}
