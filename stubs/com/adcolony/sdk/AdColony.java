// Stand-in for the AdColony SDK (not available here): public SDK names, only the members this app calls.
package com.adcolony.sdk;

/** The network has no ad to serve: a request answers onRequestNotFilled. */
public class AdColony {
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        // Unlike the SDK, which asks its network and answers later, this stub ignores zoneId and
        // reports no fill at once, on the caller's thread.
        listener.onRequestNotFilled(new AdColonyZone());
        return true;
    }
}
