/*
 * Shows a Facebook Audience Network banner inside the ad unit's container, and falls back to the
 * house ad when the network is not ready or a load fails. displayAd starts or checks SDK
 * initialization. On a true result with an initialized SDK it hands off to createAd, which builds
 * the AdView and its load config but does not load it. preloadAd then sends the actual load using
 * adView and loadConfig, so createAd must have run first. Listener callbacks forward click, load,
 * impression and error events to the AdEventHandler.
 */
package com.symevex.android.admob.publish.impl;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.network.AdUnit;
import ads.network.init.AdDisplayer;
import com.toolkit.android.ads.publish.provider.HouseAdSource;
import ads.network.init.FacebookInitListener;
import app.morse.ui.DelayedRunner;
import app.support.DrawingUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import app.common.ResultCallback;

public class J42Builder_AdFacebook extends J42Builder_AdCommon implements LifecycleObserver, AdDisplayer {
    /**
     * Created in createAd and loaded in preloadAd; it stays null until createAd succeeds.
     */
    public AdView adView = null;
    /**
     * Load settings carrying the AdListener. They are built once in createAd and reused by every
     * preloadAd call.
     */
    public AdView.AdViewLoadConfig loadConfig = null;

    public <T extends Activity & LifecycleOwner> J42Builder_AdFacebook(T ctx, HouseAdSource houseAdSource, final AdUnit adConfig) {
        super(ctx, houseAdSource, adConfig);
    }

    @Override
    public void displayAd(final Activity ctx, final AdUnit adConfig, final AdEventHandler eventHandler,
                          final Runnable addViewCallback) {
        try {
            // Stores the input in loaded, then decides the outcome. A true input with an
            // initialized SDK builds the banner. Anything else shows the house ad, including true
            // while the SDK still reports uninitialized.
            final ResultCallback<Void, Boolean> initResult = new ResultCallback<Void, Boolean>() {
                @Override
                public Void onResult(Boolean input) {
                    loaded = input;
                    if (loaded && AudienceNetworkAds.isInitialized(ctx)) {
                        createAd(ctx, adConfig, eventHandler, addViewCallback);
                    } else {
                        showHouseAd(ctx, adConfig, eventHandler);
                    }
                    return null;
                }
            };
            // Once loaded is true, displayAd does nothing, so a second call neither re-initializes
            // nor rebuilds the view.
            if (!loaded) {
                if (!AudienceNetworkAds.isInitialized(ctx)) {
                    // Before the first initialization, test mode is switched off and the init
                    // listener receives initResult together with the handler, activity and unit.
                    AdSettings.setTestMode(false);
                    AudienceNetworkAds.InitSettingsBuilder bld = AudienceNetworkAds.buildInitSettings(ctx);
                    FacebookInitListener callback = new FacebookInitListener(this, initResult,
                            eventHandler, ctx, adConfig);
                    bld.withInitListener(callback);
                    bld.initialize();
                } else {
                    // The SDK is already initialized, so the result is delivered at once and leads
                    // straight to createAd.
                    initResult.onResult(true);
                }
            }
        } catch (Exception ex) {
            DrawingUtils.logError("J42AF0097E:", ex);
        }
    }

    @Override
    public void preloadAd(Activity ctx, AdUnit adConfig, AdEventHandler eventHandler) {
        if (adContainer != null) {
            eventHandler.onEvent(ctx, "J42AF0266", adConfig,
                    AdEventHandler.AdEvent.ON_AD_REQUEST);
            // The load is skipped while adShown is true; otherwise the house views are cleared
            // before the network banner is requested.
            if (!adShown) {
                clearHouseViews();
                adView.loadAd(loadConfig);
            }
        } else {
            DrawingUtils.logError("J42AF0356E: Insertion point is null.");
        }
    }

    public void createAd(final Activity ctx, final AdUnit adConfig, final AdEventHandler eventHandler,
                         final Runnable addViewCallback) {
        // Until DelayedRunner reports ready, the call is rescheduled every 100 ms with the same
        // arguments, with no retry limit.
        if (DelayedRunner.isReady()) {
            try {
                ViewGroup insertionPoint = adConfig.container;
                // A null container leaves adContainer unchanged, and the new view is not attached.
                if (insertionPoint != null) {
                    adContainer = insertionPoint;
                    insertionPoint.removeAllViews();
                }
                final AdListener listener = new AdListener() {
                    @Override
                    public void onAdClicked(final Ad ad) {
                        eventHandler.onEvent(ctx, "J42AF0170", adConfig,
                                AdEventHandler.AdEvent.ON_AD_CLICK_FBAN);
                    }

                    @Override
                    public void onAdLoaded(final Ad ad) {
                        eventHandler.onEvent(ctx, "J42AF0170", adConfig,
                                AdEventHandler.AdEvent.ON_AD_LOAD);
                    }

                    @Override
                    public void onError(final Ad ad, final AdError error) {
                        eventHandler.reportError(ctx, "J42AF0151", adConfig,
                                AdEventHandler.AdEvent.ON_AD_LOAD_FAIL, error, ad);
                        // After the error is reported with the failing Ad, the slot falls back to
                        // the house ad.
                        showHouseAd(ctx, adConfig, eventHandler);
                    }

                    @Override
                    public void onLoggingImpression(final Ad ad) {
                        eventHandler.onEvent(ctx, "J42AF0170", adConfig,
                                AdEventHandler.AdEvent.ON_AD_VISIBLE);
                    }
                };
                // The placement ID is the two inherited strings joined with no separator.
                String facebookAdId = fallbackAdId + adId;
                adView = new AdView(ctx, facebookAdId, adConfig.size.facebookSize);
                currentView = adView;
                ViewGroup target = adConfig.container;
                if (target != null) {
                    target.addView(adView);
                }
                // Only the config is built here; the request itself is sent later by preloadAd.
                loadConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
                // Null-checked, so callers may pass no callback.
                if (addViewCallback != null) {
                    addViewCallback.run();
                }
            } catch (Exception ex) {
                DrawingUtils.logError("J42AF0183E:", ex);
            }
        } else {
            DelayedRunner.runDelayed(ctx, 100L, new Runnable() {
                @Override
                public void run() {
                    createAd(ctx, adConfig, eventHandler, addViewCallback);
                }
            });
        }
    }
}
