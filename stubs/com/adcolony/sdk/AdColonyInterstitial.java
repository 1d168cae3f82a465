// Stand-in for the AdColony SDK (not available here): public SDK names, only the members this app calls.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private String zoneId;

    public String getZoneID() {
        // Never set here, so always null, where the SDK gives the zone of the ad.
        return zoneId;
    }
}
