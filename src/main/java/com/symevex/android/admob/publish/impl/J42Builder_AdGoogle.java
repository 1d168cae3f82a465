/*
 * Shows a Google Mobile Ads banner in the ad unit's container, and falls back to the house ad when
 * no mediation adapter is ready or a load fails. displayAd passes a result callback to
 * initializeSdk, whose InitStatusListener checks adapter states. 500 ms after initialization
 * completes, it reports true or false. True leads to createAd, which configures the AdView and its
 * listener. preloadAd sends the request, and onAdLoaded moves the view into the configured
 * container. The lifecycle methods pause, resume and destroy that same adView.
 */
package com.symevex.android.admob.publish.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import ads.network.AdUnit;
import ads.network.init.AdDisplayer;
import com.toolkit.android.ads.publish.provider.HouseAdSource;
import app.logging.Logger;
import app.morse.ui.DelayedRunner;
import app.support.DrawingUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vungle.mediation.VungleInterstitialAdapter;

import app.common.LogMessage;
import app.common.ResultCallback;

import java.util.Map;
import java.util.UUID;

public class J42Builder_AdGoogle extends J42Builder_AdCommon implements LifecycleObserver, AdDisplayer {
    public AdView adView = null;
    /**
     * Source of the per-request Vungle key. Each preloadAd call uses the current value and then
     * increments it, starting from 10000.
     */
    public int requestCounter = 10000;

    public <T extends Activity & LifecycleOwner> J42Builder_AdGoogle(T ctx, HouseAdSource houseAdSource, final AdUnit adConfig) {
        super(ctx, houseAdSource, adConfig);
    }

    @Override
    public void displayAd(final Activity ctx, final AdUnit adConfig, final AdEventHandler eventHandler,
                          final Runnable addViewCallback) {
        try {
            // Stores the init outcome in loaded, then either builds the banner or shows the house
            // ad.
            final ResultCallback<Void, Boolean> initResult = new ResultCallback<Void, Boolean>() {
                @Override
                public Void onResult(Boolean input) {
                    loaded = input;
                    if (input) {
                        createAd(ctx, adConfig, eventHandler, addViewCallback);
                    } else {
                        showHouseAd(ctx, adConfig, eventHandler);
                    }
                    return null;
                }
            };
            // Does nothing once loaded is true, so later displayAd calls leave the existing banner
            // alone.
            initializeSdk(ctx, adConfig, eventHandler, initResult);
        } catch (Exception ex) {
            DrawingUtils.logError("J42AG0097E:", ex);
        }
    }

    @Override
    public void preloadAd(final Activity ctx, final AdUnit adConfig, final AdEventHandler eventHandler) {
        try {
            if (adContainer != null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                    // Network extras for the Vungle mediation adapter carry a fresh
                    // uniqueVungleRequestKey on each call. For example, the first call sends
                    // "10000" and the next sends "10001".
                    Bundle loadAdExtras = new Bundle();
                    loadAdExtras.putStringArray("allPlacements", null);
                    loadAdExtras.putString("uniqueVungleRequestKey",
                            String.valueOf(requestCounter++));
                    // make sure the Vungle request key is not empty
                    String valForUniqueKey =
                            loadAdExtras.getString ("uniqueVungleRequestKey", null);
                    if (TextUtils.isEmpty(valForUniqueKey)) {
                        loadAdExtras.putString("uniqueVungleRequestKey", UUID.randomUUID().toString());
                    }
                    builder.addNetworkExtrasBundle(VungleInterstitialAdapter.class, loadAdExtras);
                AdRequest request = builder.build();

                request.isTestDevice(ctx);
                // A request is made only when adShown is false and createAd has already produced
                // adView. ON_AD_REQUEST fires only if loadAd was actually called.
                if (!adShown) {
                    clearHouseViews();
                    if (adView != null) {
                        adView.loadAd(request);
                        eventHandler.onEvent(ctx, "J42AG0266", adConfig,
                                AdEventHandler.AdEvent.ON_AD_REQUEST);
                    }
                }
            } else {
                // A missing container is sent to the crash logger rather than thrown.
                Logger.reportCrash(new LogMessage("J42AG0313E: Insertion point is null."));
            }
        } catch (Exception ex) {
            DrawingUtils.logError("J42AG0317E:", ex);
        }
    }

    public void createAd(final Activity ctx, final AdUnit adConfig, final AdEventHandler eventHandler,
                         final Runnable addViewCallback) {
        if (DelayedRunner.isReady()) {
            try {
                ViewGroup insertionPoint = adConfig.container;
                // With no container, adContainer keeps its previous value.
                if (insertionPoint != null) {
                    adContainer = insertionPoint;
                    insertionPoint.removeAllViews();
                }
                final AdListener listener = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        eventHandler.onEvent(ctx, "J42AG0231", adConfig,
                                AdEventHandler.AdEvent.ON_AD_CLOSED);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        eventHandler.reportError(ctx, "J42AG0186", adConfig,
                                AdEventHandler.AdEvent.ON_AD_LOAD_FAIL, error);
                        // After falling back to the house ad, a bare request with no Vungle extras
                        // is retried 30 seconds later. Each further failure schedules another
                        // retry.
                        showHouseAd(ctx, adConfig, eventHandler);
                        DelayedRunner.runDelayed(ctx, 30000L, new Runnable() {
                            @Override
                            public void run() {
                                AdRequest request = new AdRequest
                                        .Builder()
                                        .build();
                                adView.loadAd(request);
                            }
                        });
                    }

                    @Override
                    public void onAdClicked() {
                        eventHandler.onEvent(ctx, "J42AG0209", adConfig,
                                AdEventHandler.AdEvent.ON_AD_CLICK_GOOG);
                    }

                    @Override
                    public void onAdImpression() {
                        // The impression event carries the response info of the banner that was
                        // shown.
                        eventHandler.onEvent(ctx, "J42AG0220", adConfig,
                                AdEventHandler.AdEvent.ON_AD_VISIBLE, adView.getResponseInfo());
                    }

                    @Override
                    public void onAdLoaded() {
                        eventHandler.onEvent(ctx, "J42AG0198", adConfig, AdEventHandler.AdEvent.ON_AD_LOAD);
                        // On load, the container is reset to config.container and cleared, so
                        // it holds only this banner.
                        attachListener = null;
                        adContainer = config.container;
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }

                    @Override
                    public void onAdOpened() {
                        eventHandler.onEvent(ctx, "J42AG0242", adConfig,
                                AdEventHandler.AdEvent.ON_AD_OPENED);
                    }
                };
                // The view is configured here but not loaded; loading starts in preloadAd.
                adView = new AdView(ctx);
                adView.setAdSize(adConfig.size.googleSize);
                adView.setAdUnitId(adId);
                adView.setAdListener(listener);
                setAdView(adView);
                // This callback is not null-checked. A null callback throws into the catch below
                // after the view is already configured.
                addViewCallback.run();
            } catch (Exception ex) {
                DrawingUtils.logError("J42AG0215E:", ex);
            }
        } else {
            // Rescheduled every 100 ms with the same arguments until DelayedRunner is ready.
            DelayedRunner.runDelayed(ctx, 100L, new Runnable() {
                @Override
                public void run() {
                    createAd(ctx, adConfig, eventHandler, addViewCallback);
                }
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        currentView = null;
        adContainer = null;
        if (adView != null) {
            adView.destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Starts MobileAds initialization only while loaded is false; otherwise initResult is never
     * called.
     */
    public void initializeSdk(final Activity ctx, AdUnit adConfig, AdEventHandler eventHandler,
                              ResultCallback<Void, Boolean> initResult) {
        final OnInitializationCompleteListener statusListener = new J42Builder_AdGoogle.InitStatusListener(this, adConfig, ctx,
                initResult, eventHandler);
        if (!loaded) {
            MobileAds.initialize(ctx, statusListener);
        }
    }

    /**
     * Collects adapter states when initialization completes and reports the outcome through
     * resultCallback after a delay.
     */
    public class InitStatusListener implements OnInitializationCompleteListener {
        public final J42Builder_AdCommon.AdEventHandler eventHandler;
        public final ResultCallback<Void, Boolean> resultCallback;
        public final AdUnit adUnit;
        public final Activity activity;
        /**
         * True when at least one adapter reported READY in the latest completion.
         */
        public boolean adaptersReady;

        public InitStatusListener(final J42Builder_AdGoogle builder, final AdUnit adConfig, final Activity context,
                                  ResultCallback<Void, Boolean> resultCallback,
                                  final J42Builder_AdCommon.AdEventHandler eventHandler) {
            this.adUnit = adConfig;
            this.activity = context;
            this.resultCallback = resultCallback;
            this.eventHandler = eventHandler;
            adaptersReady = false;
        }

        @Override
        public void onInitializationComplete(InitializationStatus initStatus) {
            // Reset on each completion so an earlier result cannot carry over.
            adaptersReady = false;
            Map<String, AdapterStatus> adapterStatusMap = initStatus.getAdapterStatusMap();
            if (adapterStatusMap != null) {
                AdapterStatus ready = null;
                // Stops at the first READY adapter. For example, states NOT_READY then READY give
                // true, while an empty or null map gives false.
                for (Map.Entry<String, AdapterStatus> next : adapterStatusMap.entrySet()) {
                    AdapterStatus status = next.getValue();
                    if (status.getInitializationState() == AdapterStatus.State.READY) {
                        ready = status;
                        break;
                    }
                }
                if (ready != null) {
                    adaptersReady = true;
                }
            }

            // The result is delivered 500 ms later through ReadyCallback rather than directly.
            DelayedRunner.runDelayed(activity, 500L, new ReadyCallback(this));
        }

        /**
         * Delayed step that turns adaptersReady into the boolean result. It reports
         * ON_AD_SDK_ERROR before passing false.
         */
        public class ReadyCallback implements Runnable {
            public final J42Builder_AdGoogle.InitStatusListener owner;

            public ReadyCallback(J42Builder_AdGoogle.InitStatusListener owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                if (owner.adaptersReady) {
                    owner.resultCallback.onResult(true);
                } else {
                    owner.eventHandler.reportError(owner.activity, "J42AG0073", owner.adUnit,
                            AdEventHandler.AdEvent.ON_AD_SDK_ERROR, "No ready adapters.");
                    owner.resultCallback.onResult(false);
                }
            }
        }
    }
}
