// Stand-in for the Vungle SDK (not available here): public SDK names, only the members this app calls.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { VUNGLE_MREC, BANNER }

    /**
     * Ignored here, as is setMuted.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setMuted(boolean muted) {
    }
}
