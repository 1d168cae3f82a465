// Stand-in for the Google Mobile Ads SDK (not available here): public SDK names, only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** Initialises at once; the SDK's own adapter reports READY. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final AdapterStatus ready = () -> AdapterStatus.State.READY;
        // The map holds only this entry, whereas the SDK lists each mediation adapter.
        listener.onInitializationComplete(() -> Collections.singletonMap("com.google.android.gms.ads.MobileAds", ready));
    }
}
