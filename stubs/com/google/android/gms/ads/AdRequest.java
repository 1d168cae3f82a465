// Stand-in for the Google Mobile Ads SDK (not available here): public SDK names, only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

public class AdRequest {
    /**
     * Always false here; the SDK reports whether this device is registered as a test device.
     */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
