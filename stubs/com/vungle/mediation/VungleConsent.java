// Stand-in for the AdMob Vungle mediation adapter (not available here): public names, only the members this app calls.
package com.vungle.mediation;

import com.vungle.warren.Vungle;

public class VungleConsent {
    /**
     * Records nothing here, unlike the adapter.
     */
    public static void updateConsent(Vungle.Consent consentStatus, String consentMessageVersion) {
    }
}
