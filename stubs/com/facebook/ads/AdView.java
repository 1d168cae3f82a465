// Stand-in for the Facebook Audience Network SDK (not available here): public SDK names, only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The network has no ad to serve: every load answers onError with NO_FILL. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    private AdListener adListener;

    public interface AdViewLoadConfig {
    }

    public class AdViewLoadConfigBuilder {
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig() {
            };
        }
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        if (adListener != null) {
            // Answers inside loadAd, before it returns, whereas the SDK reports only after its
            // network request.
            adListener.onError(this, AdError.NO_FILL);
        }
    }
}
