// Stand-in for the Vungle SDK (not available here): public SDK names, only the members this app calls.
package com.vungle.warren.ui.view;

import android.content.Context;
import android.webkit.WebView;

import com.vungle.warren.VungleNativeAd;

public class VungleNativeView extends WebView implements VungleNativeAd {
    public VungleNativeView(Context context) {
        super(context);
    }
}
