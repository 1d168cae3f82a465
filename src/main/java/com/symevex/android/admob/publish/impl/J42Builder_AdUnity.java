/*
 * Shows a Unity Ads banner in the ad unit's container, and falls back to the house ad on an init
 * or load failure. displayAd starts Unity Ads initialization under a class-wide lock and passes a
 * result callback to UnityInitListener. A true result leads to createAd, which builds the
 * BannerView at the unit's width and height. preloadAd starts the banner load through ViewLookup,
 * and onBannerLoaded moves the banner into the configured container. onDestroy releases the
 * banner, while pause and resume do nothing.
 */
package com.symevex.android.admob.publish.impl;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import ads.network.AdUnit;
import com.toolkit.android.ads.publish.AdConstants;
import ads.network.init.AdDisplayer;
import com.toolkit.android.ads.publish.provider.HouseAdSource;
import ads.network.init.UnityInitListener;
import app.logging.Logger;
import app.morse.ui.DelayedRunner;
import com.app.util.ui.ViewLookup;
import app.support.DrawingUtils;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import app.common.LogMessage;
import app.common.ResultCallback;

public class J42Builder_AdUnity extends J42Builder_AdCommon implements LifecycleObserver, AdDisplayer {
    /**
     * Built in createAd and loaded from preloadAd; it is null before createAd succeeds.
     */
    public BannerView bannerView = null;

    public <T extends Activity & LifecycleOwner> J42Builder_AdUnity(T ctx, HouseAdSource houseAdSource, final AdUnit adConfig) {
        super(ctx, houseAdSource, adConfig);
    }

    @Override
    public void displayAd(final Activity ctx, final AdUnit adConfig, final AdEventHandler eventHandler,
                          final Runnable addViewCallback) {
        try {
            // Records the init result in loaded, then builds the banner on true or shows the house
            // ad on false.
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
            // The lock is the class object, so all instances share it while checking loaded and
            // starting initialization.
            synchronized (J42Builder_AdUnity.class) {
                if (!loaded) {
                    UnityInitListener callback = new UnityInitListener(this, adConfig, initResult,
                            eventHandler, ctx);
                    // adConfig.gameId is passed as the game ID. Later displayAd calls skip this once
                    // the callback has set loaded to true.
                    UnityAds.initialize(ctx, adConfig.gameId, false, false, callback);
                }
            }
        } catch (Exception ex) {
            DrawingUtils.logError("J42AU0097E:", ex);
        }
    }

    @Override
    public void preloadAd(Activity ctx, AdUnit adConfig, AdEventHandler eventHandler) {
        try {
            if (adContainer != null) {
                eventHandler.onEvent(ctx, "J42AU0266", adConfig,
                        AdEventHandler.AdEvent.ON_AD_REQUEST);
                // Skipped while adShown is true; otherwise house views are cleared and the banner
                // is looked up and told to load.
                if (!adShown) {
                    clearHouseViews();
                    ViewLookup.lookup(ctx, BannerView.class, bannerView, new ViewLookup.ViewCallback() {
                        @Override
                        public void apply(Object component) {
                            // The looked-up component is cast to BannerView, so it must be one.
                            BannerView bv = (BannerView) component;
                            bv.load();
                        }
                    });
                }
            } else {
                // A missing container is sent to the crash logger rather than thrown.
                Logger.reportCrash(new LogMessage("J42AU0356E: Insertion point is null."));
            }
        } catch (Exception ex) {
            DrawingUtils.logError("J42AG0317E:", ex);
        }
    }

    public void createAd(final Activity ctx, final AdUnit adConfig, final AdEventHandler eventHandler,
                         final Runnable addViewCallback) {
        // Rescheduled every 100 ms with the same arguments until DelayedRunner is ready.
        if (DelayedRunner.isReady()) {
            try {
                ViewGroup insertionPoint = adConfig.container;
                if (insertionPoint != null) {
                    adContainer = insertionPoint;
                    insertionPoint.removeAllViews();
                }
                final BannerView.IListener listener = new BannerView.IListener() {
                    @Override
                    public void onBannerClick(BannerView bannerView) {
                        eventHandler.onEvent(ctx, "J42AU0157", adConfig,
                                AdEventHandler.AdEvent.ON_AD_CLICK_UNTY);
                    }

                    @Override
                    public void onBannerFailedToLoad(final BannerView bannerView, BannerErrorInfo errorInfo) {
                        // Load failures are reported as ON_AD_ERROR and replaced with the house
                        // ad.
                        eventHandler.reportError(ctx, "J42AU0195", adConfig,
                                AdEventHandler.AdEvent.ON_AD_ERROR, errorInfo);
                        showHouseAd(ctx, adConfig, eventHandler);
                    }

                    @Override
                    public void onBannerLeftApplication(BannerView bannerView) {
                        eventHandler.onEvent(ctx, "J42AU0157", adConfig,
                                AdEventHandler.AdEvent.ON_AD_LEFT_APP_UNTY);
                    }

                    @Override
                    public void onBannerLoaded(BannerView bannerView) {
                        eventHandler.onEvent(ctx, "J42AU0157", adConfig,
                                AdEventHandler.AdEvent.ON_AD_LOAD);
                        // On load, the container is reset to config.container and cleared, so
                        // it holds only this banner.
                        attachListener = null;
                        adContainer = config.container;
                        adContainer.removeAllViews();
                        adContainer.addView(bannerView);
                        Thread.dumpStack();
                    }
                };
                AdConstants.AdSize dims = adConfig.size;
                // The banner is sized from the width and height of the unit's AdSize and uses the
                // inherited adId as its placement.
                bannerView = new BannerView(ctx, adId, new UnityBannerSize(dims.width, dims.height));
                bannerView.setListener(listener);
                setAdView(bannerView);
                // Not null-checked; a null callback ends in the catch below after the banner is
                // configured.
                addViewCallback.run();
            } catch (Exception ex) {
                DrawingUtils.logError("J42AU0215E:", ex);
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

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        currentView = null;
        adContainer = null;
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }
}
