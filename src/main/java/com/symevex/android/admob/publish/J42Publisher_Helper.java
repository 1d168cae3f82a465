/*
 * Manages one ad slot for an activity. It builds the slot's AdUnit and supplies an in-app house
 * banner source, and on the first load it picks a network-specific builder that displays the ad
 * and counts its events. A later loadAd call only reattaches that builder's view, either directly
 * on the main thread or after a 100 ms delay. The paused flag, kept current by lifecycle
 * callbacks, decides whether retryShowAd waits for a load and then asks the builder to preload
 * again through RefreshTask and UiRefreshTask. The load methods set adId and fallbackAdId before
 * loadAd copies them into a new builder.
 */
package com.symevex.android.admob.publish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.ResponseInfo;

import app.support.DrawingUtils;
import com.toolkit.android.ads.publish.AdConstants;
import ads.network.AdUnit;
import com.toolkit.android.ads.publish.ConsentCallback;
import ads.network.init.AdDisplayer;
import ads.network.init.ShowAdRunnable;
import ads.network.init.ConsentManager;
import com.toolkit.android.ads.publish.provider.HouseAdSource;
import app.logging.Logger;
import app.morse.ui.DelayedRunner;
import app.morse.ui.IntentLauncher;
import com.toolkit.common.util.NetworkUtils;
import app.view.anim.ViewFader;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;
import com.symevex.android.admob.publish.impl.J42Builder_AdFacebook;
import com.symevex.android.admob.publish.impl.J42Builder_AdGoogle;
import com.symevex.android.admob.publish.impl.J42Builder_AdHouse;
import com.symevex.android.admob.publish.impl.J42Builder_AdUnity;
import com.symevex.android.admob.publish.impl.J42Builder_AdVungle;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

import app.common.LogMessage;
import app.common.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class J42Publisher_Helper implements LifecycleObserver {
	public final AdUnit config;
	public final HouseAdSource houseAdProvider;
    /**
     * Handed to the next builder that loadAd creates; loadHouseAd clears it and loadVungleAd fills
     * it from config.
     */
    public String adId = null;
    public String fallbackAdId = null;
	/**
	 * Null until the first loadAd; once set, loadAd only reattaches its view and never replaces
	 * it.
	 */
	public AdDisplayer adProvider = null;
	/**
	 * Built together with adProvider and reused by UiRefreshTask when it preloads again.
	 */
	public J42Builder_AdCommon.AdEventHandler adListener; 
	/**
	 * Starts true, so retryShowAd does nothing until the first ON_RESUME reaches onResume;
	 * ON_PAUSE sets it back.
	 */
	public boolean paused = true;

	/*
	 * ================================
	 *     Constructors
	 * ================================
	 */
	public <T extends Activity & LifecycleOwner> J42Publisher_Helper(T activity, int container, AdConstants.AdSize size,
        J42ApplicationMain_DATA data, boolean isConsentRequested, ResultCallback<Void,ConsentManager> callback) {
        // Consent is requested only on demand; ConsentCallback receives this helper, the data and
        // the caller's callback so it can act on the result.
        if (isConsentRequested) {
            ConsentManager consentManager = new ConsentManager();
            consentManager.requestConsentInfo(activity, data, false, false,
                new ConsentCallback(this,data,callback,consentManager));
        }
        this.config = new AdUnit(size, container,data);
		// Registering here makes onPause and onResume keep the paused flag current.
		activity.getLifecycle().addObserver(this);
		this.houseAdProvider = new HouseAdSource() {
		    private List<View> views = null;

			@Override
			public View[] getViews(final Activity activity, final AdUnit config, final J42Builder_AdCommon.AdEventHandler listener) {
				View[] ret = null;
				// Views are inflated and returned only on the first call; every later call skips
				// this block and returns null, which showHouseAd counts as an empty result.
				if (this.views == null) {
				    this.views = new ArrayList<>();
                    String[] title = {
                        "Demo Party Fun Meter",
                        "Demo Doctor Rorschach",
                        "Demo Red Ball",
                        "Demo Full Screen Timer",
                        "Demo Pan Instrument",
                        "Demo CeeLo Dice",
                        "Demo Walking Elephant",
                        "Demo TelCo Signaling"
                    };
                    // One banner per title, eight in all, each inflated from the same layout with
                    // only the top text changed.
                    for (int i = 0; i != title.length; i++) {
                        View content = activity.getLayoutInflater().inflate(R.layout.j42_layout_house_ad_01,null,false);
                        if (content != null) {
                            final View adContainer = content.findViewById(R.id.j42IdHouseAdContainer);
                            // A missing container id skips that title, so fewer than eight views
                            // can come back.
                            if (adContainer != null) {
                                TextView textView = null;
                                if ((textView = adContainer.findViewById(R.id.j42IdHouseAdTextTop)) != null) {
                                    textView.setText(title[i]);
                                }
                                this.views.add(adContainer);
                                // A click counts ON_AD_CLICK_J42H, starts a fade-out of the banner
                                // and opens the store developer page.
                                adContainer.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        listener.onEvent(activity, "J42HP0137", config,
                                            J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_CLICK_J42H);
                                        ViewFader.fadeOut(activity, 0L, 75L, adContainer, null);
                                        IntentLauncher.startForResult(activity, new Intent(
                                            Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Studio"))
                                            , null,0, null);
                                    }
                                });
                            }
                        }
                    }
                    ret = this.views.toArray(new View[0]);
                }
				return ret;
			}
		};
	}

	public <T extends Activity & LifecycleOwner> void loadHouseAd(T activity, Runnable callback) {
		try {
            // Clearing both ids keeps values from an earlier Vungle load out of the house builder.
            this.adId = null;
            this.fallbackAdId = null;
            loadAd(activity, AdConstants.AdProvider.HOUSE, callback);
		} catch (Exception e) {
			DrawingUtils.logError("J42MA0270E:", e);
		}
	}

	public <T extends Activity & LifecycleOwner> void loadVungleAd(T activity, Runnable runnable) {
		try {
			this.adId = this.config.adId;
			// For example, a 320x50 banner takes config.fallbackAdId, a 300x250 rectangle gets
			// none, and any other size keeps whatever fallbackAdId already held.
			if (this.config.size == AdConstants.AdSize.BANNER_320_50) {
                this.fallbackAdId = this.config.fallbackAdId;
            }
			if (this.config.size == AdConstants.AdSize.BANNER_MEDIUM_RECTANGLE_300_250) {
                this.fallbackAdId = null;
            }
			loadAd(activity, AdConstants.AdProvider.VUNGLE, runnable);
		} catch (Exception e) {
			DrawingUtils.logError("J42MA0260E:", e);
		}
	}

    public final <T extends Activity & LifecycleOwner> void loadAd(T activity, AdConstants.AdProvider ap, Runnable callback) {

        try {
            if (adProvider != null) {
                ViewGroup container = config.container;
                J42Builder_AdCommon common = (J42Builder_AdCommon) adProvider;
                // Views may only be attached on the main thread
                if (DelayedRunner.isMainThread()) {
                    common.attachAdView(activity,config,container,null);
                } else {
                    // ShowAdRunnable carries the same arguments so the attach can run after a 100
                    // ms delay.
                    DelayedRunner.runDelayed(activity, 100L, new ShowAdRunnable(common, activity, config, container, null));
                }
            } else {
                // The event name gets a network suffix when the first extra is a ResponseInfo, for example
                // ON_AD_LOAD_VUNGLE. Otherwise the bare name is counted.
                adListener =  new J42Builder_AdCommon.AdEventHandler(config.data) {
                    @Override
                    public void onEvent(Activity activity, String where, AdUnit adUnit, AdEvent eventName, Object... extra) {
                        // Checking the length first keeps events that have no extras from failing
                        // on extra[0].
                        if ((extra.length > 0) && extra[0] instanceof ResponseInfo) {
                            ResponseInfo responseInfo = (ResponseInfo)extra[0];
                            logEvent(activity,adUnit,data,eventName.name() + "_" + resolveNetwork(responseInfo).name());
                        } else {
                            logEvent(activity,adUnit,data,eventName.name());
                        }
                    }
                };
                // HOUSE and any unlisted provider both fall through to the house builder; every
                // builder also receives houseAdProvider.
                switch (ap) {
                    case UNITY:
                        adProvider = new J42Builder_AdUnity(activity, houseAdProvider, config);
                        break;
                    case FACEBOOK:
                        adProvider = new J42Builder_AdFacebook(activity, houseAdProvider, config);
                        break;
                    case GOOGLE:
                        adProvider = new J42Builder_AdGoogle(activity, houseAdProvider, config);
                        break;
                    case VUNGLE:
                        adProvider = new J42Builder_AdVungle(activity, houseAdProvider, config);
                        break;
                    case HOUSE:
                    default:
                        adProvider = new J42Builder_AdHouse(activity, houseAdProvider, config);
                        break;
                }
                // The ids and the reset adShown flag are set on the builder before displayAd runs.
                if (adProvider != null) {
                    ((J42Builder_AdCommon) adProvider).adShown = false;
                    ((J42Builder_AdCommon) adProvider).adId = this.adId;
                    ((J42Builder_AdCommon) adProvider).fallbackAdId = this.fallbackAdId;
                    adProvider.displayAd(activity,config,adListener,callback);
                } else {
                    Logger.reportCrash(new LogMessage("J42HP0194E: AdProvider is null"));
                }

            }
        } catch (Exception e) {
            // Failures are only logged; if adProvider was already assigned, the next loadAd
            // reattaches instead of rebuilding.
            DrawingUtils.logError("J42HP0201E: ", e);
        }
    }

	public void retryShowAd(final Activity activity, final boolean isOnline) {
		boolean offline = !NetworkUtils.isConnected(activity);
		if (!DelayedRunner.isMainThread()) {
			// While paused nothing is scheduled, so a retry made before onResume is dropped.
			if (!this.paused) {
			    ((J42Builder_AdCommon) adProvider).waitUntilLoaded(activity,
                    (offline ? 1000L : 10000L),
                    new RefreshTask(this,offline,activity));
            }
		} else {
			// A main-thread call is handed to a background thread instead of blocking here.
			DelayedRunner.runInBackground(0, new Runnable() {
				public void run() {
                    J42Publisher_Helper.this.retryShowAd(activity, isOnline);
				}
			});
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public final void onPause() {
		this.paused = true;
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public final void onResume() {
		this.paused = false;
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public final void onDestroy() {

	}

    /**
     * Runs on the background thread once waitUntilLoaded returns, using the offline state captured
     * when the retry began.
     */
    public static class RefreshTask implements Runnable {
        public final J42Publisher_Helper helper;
        public final boolean offline;
        public final Activity activity;

        public RefreshTask(J42Publisher_Helper helper, boolean offline, Activity activity) {
            this.helper = helper;
            this.offline = offline;
            this.activity = activity;
        }

        @Override
        public void run() {
            AdDisplayer ad = this.helper.adProvider;
            // Refresh on the UI thread once the ad is loaded, or right away when offline
            if (ad != null && ((J42Builder_AdCommon)ad).loaded || this.offline) {
                // The condition groups as (ad != null and loaded) or offline; the preload itself
                // is handed to the UI thread.
                this.activity.runOnUiThread(new UiRefreshTask(this));
            }
        }

        /**
         * Reads adProvider and adListener from the helper at run time, not at the time it was
         * queued.
         */
        public static class UiRefreshTask implements Runnable {
            public final RefreshTask refreshTask;

            public UiRefreshTask(RefreshTask refreshTask) {
                this.refreshTask = refreshTask;
            }

            @Override
            public void run() {
                J42Publisher_Helper user = this.refreshTask.helper;
                user.adProvider.preloadAd(this.refreshTask.activity, user.config, user.adListener);
            }
        }
    }
}
