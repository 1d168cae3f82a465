// Stand-in for the AdColony SDK (not available here): public SDK names, only the members this app calls.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public static final String GDPR = "GDPR";

    /**
     * Both setters ignore their arguments and keep nothing, unlike the SDK, which stores the
     * options.
     */
    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consentString) {
        return this;
    }
}
