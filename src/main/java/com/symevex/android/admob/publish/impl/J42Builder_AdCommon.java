/*
 * Acts as the shared base for the network-specific ad builders. It keeps the slot's current view,
 * its container and a pool of house banner views, and moves them between containers. showHouseAd
 * fills the slot from the HouseAdSource on the main thread, attachAdView reattaches the current
 * view once loaded is true or the device is offline, and waitUntilLoaded blocks a background
 * thread until loaded flips or its budget runs out. AdEventHandler turns ad events into counted
 * stat names and into error reports for each SDK's error types; loaded is only read in this class.
 */
package com.symevex.android.admob.publish.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import app.support.DrawingUtils;
import com.toolkit.android.ads.publish.AdConstants;
import ads.network.AdUnit;
import ads.network.init.AdDisplayer;
import com.toolkit.android.ads.publish.provider.HouseAdSource;
import app.logging.Logger;
import app.dialog.EventStats;
import app.morse.ui.DelayedRunner;
import com.toolkit.common.util.NetworkUtils;
import com.toolkit.common.util.RandomSource;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.vungle.warren.error.VungleException;

import app.common.LogMessage;
import app.common.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

abstract public class J42Builder_AdCommon
implements LifecycleObserver, AdDisplayer {
    /**
     * Read by attachAdView, waitUntilLoaded and RefreshTask; this class never sets it.
     */
    public boolean loaded = false;
	public boolean adShown = false;
	/**
	 * Seeded from the clock and used only by attachAdView to rotate house banners.
	 */
	public final Random random = new Random(System.currentTimeMillis());
    public String adId = null;
    public String fallbackAdId = null;
    public HouseAdSource houseAdProvider = null;
    /**
     * Every view handed out by showHouseAd, each one carrying attachListener until clearHouseViews
     * runs.
     */
    public List<View> houseAdViews = new ArrayList<View>();
    /**
     * The view shown in the slot; attachAdView adds nothing while it is null.
     */
    public View currentView = null;
	/**
	 * The container last filled by attachAdView; it is emptied on the next attach so the view can
	 * move to a new parent.
	 */
	public ViewGroup adContainer = null;
	public final AdUnit config;
	/**
	 * Created once and shared by all house views, so clearHouseViews removes exactly the listener
	 * that was added.
	 */
	public View.OnAttachStateChangeListener attachListener = null;

	/*
	 * ================================
	 *     Constructors
	 * ================================
	 */
	public <T extends Activity & LifecycleOwner> J42Builder_AdCommon(T activity, HouseAdSource houseAdSource, AdUnit config) {
		this.houseAdProvider = houseAdSource;
		this.config = config;
		// Registers as an observer of the activity's lifecycle.
		activity.getLifecycle().addObserver(this);
	}

	public void showHouseAd(final Activity activity, final AdUnit adUnit, final AdEventHandler listener) {
		// Views may only change on the main thread; any other caller posts the same call again
		// after 100 ms.
		if (DelayedRunner.isMainThread()) {
		    try {
                View[] viewList = null;
                // Made on the first call only, so the listener keeps that call's activity, adUnit
                // and event handler.
                if (this.attachListener == null) {
                    this.attachListener= new View.OnAttachStateChangeListener() {
                        @Override // android.view.View.OnAttachStateChangeListener
                        public void onViewAttachedToWindow(View v) {
                            listener.onEvent(activity, "J42AC0426", adUnit, AdEventHandler.AdEvent.ON_AD_HOUSE_VISIBLE);
                        }

                        @Override // android.view.View.OnAttachStateChangeListener
                        public void onViewDetachedFromWindow(View v ) {
                            listener.onEvent(activity, "J42AC0431", adUnit, AdEventHandler.AdEvent.ON_AD_HOUSE_END);
                        }
                    };
                }
                viewList = this.houseAdProvider.getViews(activity,adUnit,listener);
                // Each non-empty result is appended to houseAdViews, so the pool grows with every
                // call that returns views.
                if ((viewList != null) && (viewList.length > 0)) {
                    listener.onEvent(activity, "J42AC0394", adUnit, AdEventHandler.AdEvent.ON_AD_HOUSE_LOAD);
                    for (int j = 0; j != viewList.length; j++) {
                        viewList[j].addOnAttachStateChangeListener(this.attachListener);
                        houseAdViews.add(viewList[j]);
                    }
                    // For example, eight views give nextInt(8), so any index from 0 to 7 becomes
                    // the first banner shown.
                    currentView = viewList[RandomSource.random.nextInt(viewList.length)];
                    if (adUnit.container != null) {
                        adUnit.container.removeAllViews();
                        adUnit.container.addView(currentView);
                    }
                } else {
                    // An empty or null list counts the same event under a different where tag.
                    listener.onEvent(activity, "J42AC0411", adUnit, AdEventHandler.AdEvent.ON_AD_HOUSE_LOAD);
                }
            } catch (Exception e) {
                DrawingUtils.logError("J42AC0485E: Unexpected exception.", e);
            }
		} else {
			DelayedRunner.runDelayed(activity, 100L, new Runnable() {
				public void run() {
					J42Builder_AdCommon.this.showHouseAd(activity, adUnit, listener);
				}
			});
		}
	}

	/**
	 * The listener is removed before the list is cleared, so dropped views stop counting
	 * visibility events.
	 */
	public void clearHouseViews() {
		for (View view : this.houseAdViews) {
			view.removeOnAttachStateChangeListener(this.attachListener);
		}
		this.houseAdViews.clear();
	}
	/**
	 * Unlike attachAdView, this uses config.container and leaves adContainer unchanged.
	 */
	public void setAdView(View adView) {
		try {
			currentView = adView;
			if (config.container != null) {
				config.container.removeAllViews();
				config.container.addView(this.currentView);
			}
		} catch (Exception ex) {
			DrawingUtils.logError("J42AU0198E: Unexpected exception.", ex);
		}
	}

	abstract public static class AdEventHandler {
		public final J42ApplicationMain_DATA data;

		public AdEventHandler(J42ApplicationMain_DATA dataInput) {
			this.data = dataInput;
		}

		abstract public void onEvent(Activity activity, String where, AdUnit adUnit, AdEvent eventName, Object... extra);
		public void reportError(Activity activity, String where, AdUnit adUnit, AdEvent eventname, Object... extra) {
			// extra[0] is the error and extra[1] the ad object; a missing entry becomes null.
			Object errorObject = (extra.length > 0) ? extra[0] : null;
			Object adUnitObject = (extra.length > 1) ? extra[1] : null;
			try {
				// The event is counted before the error is described, so the count survives a
				// failure while formatting.
				logEvent(activity, adUnit, this.data, eventname.name());
				// The first matching type decides the message; the Vungle branch comes ahead of
				// the general Exception branch.
				if (errorObject instanceof AdError) {
					AdError error = (AdError) errorObject;
					String adUnitName = "";
					// Only a Facebook Ad supplies a placement id; otherwise the name stays empty.
					if (adUnitObject instanceof Ad) {
						Ad ad = (Ad) adUnitObject;
						adUnitName = ad.getPlacementId();
					}
					Logger.reportIfAllowed(activity,new LogMessage("J42AC0234E: " + where + " "
						+ "errorCode:" + error.getErrorCode()
						+ " msg:" + error.getErrorMessage()
						+ " adUnit:" + adUnitName)
						,null);
				} else if (errorObject instanceof VungleException) {
					VungleException error = (VungleException) errorObject;
					Logger.reportIfAllowed(activity,new LogMessage("J42AC0237E: "
						+ where + " " + error.getLocalizedMessage(),error),null);
				} else if (errorObject instanceof Exception) {
					Exception error = (Exception) errorObject;
					Logger.reportIfAllowed(activity,new LogMessage("J42AC0240E: "
						+ where + " " + error.getMessage(),error),null);
				} else if (errorObject instanceof LoadAdError) {
					LoadAdError error = (LoadAdError) errorObject;
					String errorText = "code:" + error.getCode();
					errorText += " msg:" + error.getMessage();
					errorText += " cause:" + error.getCause();
					errorText += " domain:" + error.getDomain();
					ResponseInfo responseInfo = error.getResponseInfo();
					if (responseInfo != null) {
						errorText += " adapter:[" + responseInfo.getMediationAdapterClassName() + "]";
					}
					Logger.reportIfAllowed(activity,new LogMessage("J42AC0253E: " +where + " " + errorText),null);
				} else if (errorObject instanceof BannerErrorInfo) {
					BannerErrorInfo error = (BannerErrorInfo)errorObject;
					Logger.reportIfAllowed(activity,new LogMessage("J42AC0308E: "
						+ where + " Unity error:" + error.errorMessage + " code:" + error.errorCode),null);
				} else if (errorObject instanceof String) {
					Logger.reportIfAllowed(activity,new LogMessage("J42AC0339E: "
						+ where + " extra:" + errorObject),null);
				} else if (errorObject instanceof UnityAds.UnityAdsInitializationError) {
					UnityAds.UnityAdsInitializationError error = (UnityAds.UnityAdsInitializationError)errorObject;
					Logger.reportIfAllowed(activity,new LogMessage("J42AC0255E: "
						+ where + " Unity error:" + error),null);
				} else {
					// A null or unlisted extra is reported by its class name, or by the text null.
					String extraName = "null";
					if (errorObject != null) {
						extraName = errorObject.getClass().getName();
					}
					Logger.reportIfAllowed(activity,new LogMessage("J42AC0255E: "
						+ where + " Unknown extra:" + extraName),null);
				}
			} catch (Exception exception) {
				// A failure while reporting goes to the crash log instead of propagating to the
				// caller.
				Logger.reportCrash(new LogMessage(DrawingUtils.concat("J42AC0263E: "
						,where," Unexpected exception:")
						,exception));
			}
		}

		/**
		 * responseInfo must not be null. The adapter class name is upper-cased and checked for
		 * each network name in a fixed order, and the first match wins: an adapter named
		 * FooVungleAdapter gives VUNGLE, while a null or unmatched name gives NONE.
		 */
		public final AdConstants.AdNetwork resolveNetwork(ResponseInfo responseInfo) {
			AdConstants.AdNetwork ret = AdConstants.AdNetwork.NONE;
			String adapterName = responseInfo.getMediationAdapterClassName();
			if (adapterName != null) {
				adapterName = adapterName.toUpperCase();
				if (adapterName.contains(AdConstants.AdNetwork.ADMOB.name())) {
					ret = AdConstants.AdNetwork.ADMOB;
				} else if (adapterName.contains(AdConstants.AdNetwork.VUNGLE.name())) {
					ret = AdConstants.AdNetwork.VUNGLE;
				} else if (adapterName.contains(AdConstants.AdNetwork.UNITY.name())) {
					ret = AdConstants.AdNetwork.UNITY;
				} else if (adapterName.contains(AdConstants.AdNetwork.FACEBOOK.name())) {
					ret = AdConstants.AdNetwork.FACEBOOK;
				} else if (adapterName.contains(AdConstants.AdNetwork.ADCOLONY.name())) {
					ret = AdConstants.AdNetwork.ADCOLONY;
				}
			}
			return ret;
		}

		/**
		 * Each call adds one to the counter keyed by eventName.
		 */
		public final void logEvent(Activity activity, AdUnit adUnit, J42ApplicationMain_DATA data, String eventName) {
			EventStats.getInstance().logEventCount(activity, data, eventName, 1L);
		}
		/**
		 * Constant names become stat keys, sometimes with a network suffix, so renaming a constant
		 * changes what is counted.
		 */
		public static enum AdEvent {
			ON_AD_SDK_ERROR,
			ON_AD_REQUEST,
			ON_AD_VISIBLE,
			ON_AD_LOAD,
			ON_AD_LOAD_FAIL,
			ON_AD_CLICK_J42H,
			ON_AD_CLICK_FBAN,
			ON_AD_CLICK_VUNG,
			ON_AD_CLICK_UNTY,
			ON_AD_LEFT_APP_UNTY,
			ON_AD_CLICK_GOOG,
			ON_AD_CLOSED,
			ON_AD_OPENED,
			ON_AD_START,
			ON_AD_END,
			ON_AD_REWARD,
			ON_APP_EXIT,
			ON_AD_ERROR,
			ON_AD_HOUSE,
			ON_AD_HOUSE_LOAD,
			ON_AD_HOUSE_VISIBLE,
			ON_AD_HOUSE_END,
			ON_AD_UNKNOWN;
		}
	}
	public final void attachAdView(final Activity activity, final AdUnit config, final ViewGroup container, final ResultCallback<Void,Exception> callback)
	{
		boolean offline = !NetworkUtils.isConnected(activity);
		// When not loaded and online, the only effect is a null result sent to the callback.
		if (loaded || offline) {
			try {
                Exception ans = null;
				// A null container changes nothing and sends a LogMessage error to the callback.
				if (container != null) {
					config.container = container;
					// Both the new and the previous container are emptied so the view has no
					// parent when it is added.
					config.container.removeAllViews();
					if (adContainer != null) {
						adContainer.removeAllViews();
					}
					adContainer = config.container;
					if (currentView != null) {
						// With a pool of house banners, each attach shows a random one; for
						// example, a pool of 8 draws nextInt(8). currentView must already be
						// non-null, so a slot that never showed anything stays empty.
						if (houseAdViews.size() > 0) {
							currentView = houseAdViews.get(random.nextInt(houseAdViews.size()));
						}
						config.container.addView(currentView);
						adContainer = config.container;
						adContainer.setVisibility(View.VISIBLE);
					}
				} else {
					ans = new LogMessage("J42AC0577E: Insertion point is null. Try again later.");
				}
				// ans stays null on success.
				if (callback != null) {
					callback.onResult(ans);
				}
			} catch (Exception ex) {
				// Errors reach the callback wrapped in a LogMessage instead of being thrown.
				if (callback != null) {
					callback.onResult(new LogMessage("J42AC0577E: ", ex));
				}
			}
		} else {
			if (callback != null) {
				callback.onResult(null);
			}
		}
	}
	// Polls until the ad is loaded or the time budget is used up, then runs the callback
	public void waitUntilLoaded(final Activity activity, final long time, final Runnable callback) {
		// Each pass sleeps 250 ms and takes 500 from the budget: 10000 gives 21 sleeps (about 5.25
		// s) and 1000 gives 3 sleeps before the callback runs, with loaded possibly still false.
		// Because it sleeps, it must run off the main thread.
		if (!this.loaded && (time >= 0)) {
			// Once the activity is destroyed the polling stops and the callback is never run.
			if (!activity.isDestroyed()) {
				try {
					Thread.sleep(250L);
				} catch (InterruptedException ex) {}
				waitUntilLoaded(activity, time - 500L, callback);
			}
		} else {
			callback.run();
		}
	}
}
