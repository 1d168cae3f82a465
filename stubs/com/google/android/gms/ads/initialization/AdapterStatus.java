// Stand-in for the Google Mobile Ads SDK (not available here): public SDK names, only the members this app calls.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    /**
     * Only READY here; the SDK also has NOT_READY.
     */
    enum State { READY }

    State getInitializationState();
}
