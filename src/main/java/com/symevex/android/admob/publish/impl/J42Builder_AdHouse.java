/*
 * Shows only the house ad, with no ad network involved. displayAd runs initializeSdk, which
 * answers false in both of its branches. The callback ignores that value and calls createAd, which
 * clears the container, shows the house ad and runs the add-view callback. preloadAd has nothing
 * to load.
 */
package com.symevex.android.admob.publish.impl;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.network.AdUnit;
import com.toolkit.android.ads.publish.provider.HouseAdSource;
import app.morse.ui.DelayedRunner;
import app.support.DrawingUtils;

import app.common.ResultCallback;

public class J42Builder_AdHouse extends J42Builder_AdCommon implements LifecycleObserver {

    public <T extends Activity & LifecycleOwner> J42Builder_AdHouse(T ctx,
    HouseAdSource houseAdSource, AdUnit adConfig) {
        super(ctx, houseAdSource, adConfig);
    }

    @Override
    public void displayAd(final Activity ctx, final AdUnit adConfig, final AdEventHandler eventHandler,
                          final Runnable addViewCallback) {
        // The flag is ignored, so every displayAd call reaches createAd.
        final ResultCallback<Void, Boolean> readyCallback = new ResultCallback<Void, Boolean>() {
            @Override
            public Void onResult(Boolean inited) {
                createAd(ctx, adConfig, eventHandler, addViewCallback);
                return null;
            }
        };
        initializeSdk(adConfig, readyCallback);
    }

    public void createAd(final Activity ctx, final AdUnit adConfig, final AdEventHandler eventHandler,
                         final Runnable addViewCallback) {
        // Retried every 100 ms with the same arguments until DelayedRunner is ready.
        if (DelayedRunner.isReady()) {
            try {
                ViewGroup insertionPoint = adConfig.container;
                if (insertionPoint != null) {
                    adContainer = insertionPoint;
                    insertionPoint.removeAllViews();
                }
                showHouseAd(ctx, adConfig, eventHandler);
                // Not null-checked; a null callback ends in the catch below after the house ad is
                // shown.
                addViewCallback.run();
            } catch (Exception ex) {
                DrawingUtils.logError("J42DI0495E:", ex);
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

    @Override
    public void preloadAd(Activity ctx, AdUnit adConfig, AdEventHandler eventHandler) {
    }

    public void initializeSdk(AdUnit adConfig,
                              ResultCallback<Void, Boolean> initResult) {
        // Both branches deliver false synchronously; the only difference is that the first call
        // sets loaded.
        if (loaded) {
            initResult.onResult(false);
        } else {
            loaded = true;
            initResult.onResult(false);
        }
    }
}
