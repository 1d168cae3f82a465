/*
 * Displays Vungle ads for an ad unit and falls back to a house ad when the SDK gives none.
 * displayAd initializes the SDK, and its result callback picks the path: a 300×250 unit goes to
 * loadNativeAd, any other size goes to loadBanner, and a failed init goes to showHouseAd.
 * loadBanner builds the playback listener, stores the load listener in adListener and then runs
 * the caller's callback. preloadAd requests the banner with that stored listener, so loadBanner
 * must run first.
 */
package com.symevex.android.admob.publish.impl;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.toolkit.android.ads.publish.provider.HouseAdSource;
import ads.network.init.AdDisplayer;
import ads.network.init.VungleAdListener;
import ads.network.init.VungleInitListener;
import ads.network.init.VungleLoadListener;

import app.logging.Logger;
import app.morse.ui.DelayedRunner;

import app.support.DrawingUtils;

import com.toolkit.android.ads.publish.AdConstants;
import ads.network.AdUnit;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.VungleSettings;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.ui.view.VungleNativeView;

import app.common.LogMessage;
import app.common.ResultCallback;

public class J42Builder_AdVungle extends J42Builder_AdCommon implements LifecycleObserver, AdDisplayer {

	public LoadAdCallback adListener;

	public <T extends Activity & LifecycleOwner> J42Builder_AdVungle( T activity, final HouseAdSource houseAdSource, final AdUnit adUnit) {
		super(activity, houseAdSource, adUnit);
	}

	@Override
	public void displayAd( final Activity activity, final AdUnit adUnit, final AdEventHandler handler, final Runnable callback) {
		try {
			final ResultCallback resultCallback = new ResultCallback()
			{

				@Override
				public Object onResult( Object result) {
					final Boolean success = (Boolean) result;
					loaded = success;
					if (success) {
						if (adUnit.size == AdConstants.AdSize.BANNER_MEDIUM_RECTANGLE_300_250) {
							J42Builder_AdVungle.this.loadNativeAd( activity, adUnit, handler);
						} else {
							J42Builder_AdVungle.this.loadBanner( activity, adUnit, handler, callback);
						}
					} else {
						J42Builder_AdVungle.this.showHouseAd( activity, adUnit, handler);
					}
					return null;
				}
			};
			// Initialization runs only while loaded is false. A successful init sets loaded, so
			// later calls do nothing here. Any exception from init is logged, not thrown.
			if (loaded == false) {
				final VungleSettings.Builder adSettings = new VungleSettings.Builder();
				Vungle.init( adId, activity.getApplicationContext() , new VungleInitListener( this, resultCallback, handler, activity, adUnit), adSettings.build());
			}
		} catch (final Exception e) {
			DrawingUtils.logError( "J42AV0097E:", e);
		}
	}


	@Override
	public void preloadAd( final Activity activity, final AdUnit adUnit, final AdEventHandler handler) {
		// If no earlier loadBanner has set a container, this only logs an error. The request event
		// is always sent, but the banner load runs only while adShown is false, after the house
		// views are cleared.
		if (adContainer != null)
		{
			handler.onEvent( activity, "J42AG0266", adUnit, AdEventHandler.AdEvent.ON_AD_REQUEST);
			if ( adShown == false) {
				clearHouseViews();
				Banners.loadBanner( fallbackAdId, AdConfig.AdSize.BANNER , adListener );
			}
		}
		else {
			DrawingUtils.logError( "J42AU0356E: Insertion point is null.");
		}
	}

	public void loadBanner( final Activity activity, final AdUnit adUnit, final AdEventHandler handler, final Runnable callback) {

		// Until DelayedRunner is ready, the method re-posts itself on the activity every 100 ms
		// with the same arguments and returns, so nothing below runs before then.
		if ( DelayedRunner.isReady() == false) {
			DelayedRunner.postDelayedOn( activity, 100, new Runnable()
			{

				@Override
				public void run() {
					J42Builder_AdVungle.this.loadBanner( activity, adUnit, handler, callback);
				}
			});
			return;
		}


		try {
			// Clear the ad container
			if ( adUnit.container != null)
			{
				// The container is remembered in adContainer, which preloadAd checks before it
				// requests a banner.
				adContainer = adUnit.container;
				adContainer.removeAllViews();
			}

			// Playback listener
			final PlayAdCallback bannerAdListener = new PlayAdCallback()
			{

				// Each playback callback forwards to the handler with its own event and tag, and
				// the placement string goes unused. The onAdEnd overload with flags adds a
				// completion and click summary.
				@Override
				public void onAdClick( final String placement) {
					handler.onEvent( activity, "J42AV0188", adUnit, AdEventHandler.AdEvent.ON_AD_CLICK_VUNG);
				}

				@Override
				public void onAdEnd( final String placement, final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
					handler.onEvent( activity, "J42AV0171", adUnit, AdEventHandler.AdEvent.ON_AD_END, "complete:" + wasSuccessfulView + " isCTAClicked" + wasCallToActionClicked);
				}

				@Override
				public void onAdEnd( final String placement) {
					handler.onEvent( activity, "J42AV0164", adUnit, AdEventHandler.AdEvent.ON_AD_END);
				}

				@Override
				public void onAdLeftApplication( final String placement) {
					handler.onEvent( activity, "J42AV0208", adUnit, AdEventHandler.AdEvent.ON_APP_EXIT);
				}

				@Override
				public void onAdRewarded( final String placement) {
					handler.onEvent( activity, "J42AV0198", adUnit, AdEventHandler.AdEvent.ON_AD_REWARD);
				}

				@Override
				public void onAdStart( final String placement) {
					handler.onEvent( activity, "J42AV0157", adUnit, AdEventHandler.AdEvent.ON_AD_START);
				}

				@Override
				public void onAdViewed( final String placement) {
					handler.onEvent( activity, "J42AV0178", adUnit, AdEventHandler.AdEvent.ON_AD_VISIBLE);
				}
				@Override
				public void onError( final String placement, final VungleException e) {
					// Playback errors are only reported; unlike a load failure, they do not switch
					// to the house ad.
					handler.reportError( activity, "J42AV0219", adUnit, AdEventHandler.AdEvent.ON_AD_ERROR, e);
				}
			};

			// Load listener, shows the banner once it is loaded
			this.adListener = new LoadAdCallback()
			{

				@Override
				public void onAdLoad( final String id) {
					try {
						handler.onEvent( activity, "J42AV0227", adUnit, AdEventHandler.AdEvent.ON_AD_LOAD);

						// Playability is checked for fallbackAdId, while the banner is fetched for
						// the id the SDK loaded. A null banner leaves the container as it was;
						// otherwise the banner is kept in currentView and replaces the container's
						// views.
						if ( Banners.canPlayAd( fallbackAdId, adUnit.size.vungleSize)) {
							final VungleBanner banner = Banners.getBanner( id, adUnit.size.vungleSize, bannerAdListener);
							if (banner != null) {
								currentView = banner;
								if ( adUnit.container != null)
								{
									adUnit.container.removeAllViews();
									adUnit.container.addView( currentView);
								}
							}
						}
					} catch ( final Exception e) {
						// Exceptions inside the load callback are reported as crashes and never
						// reach the SDK.
						Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42AU0198E: ").append( e.getMessage()).toString(), e));
					}
				}

				@Override
				public void onError( final String id, final VungleException e) {
					// A failed load reports the placement id with the error, then shows the house
					// ad in place of the banner.
					handler.reportError( activity, "J42AV0247", adUnit, AdEventHandler.AdEvent.ON_AD_LOAD_FAIL, e, id);
					J42Builder_AdVungle.this.showHouseAd( activity, adUnit, handler);
				}
			};
			// The callback runs only after adListener is assigned, so code it triggers can already
			// use the listener.
			callback.run();
		} catch (final Exception e) {
			DrawingUtils.logError( "J42AV0215E:", e);
		}
	}

	public final void loadNativeAd( final Activity activity, final AdUnit adUnit, final AdEventHandler handler) {
		final VungleAdListener nativeAdListener = new VungleAdListener( this, handler, activity, adUnit);

		// The load request, with a null placement, is made only when the SDK is initialized, but
		// the native ad is requested either way.
		if ( Vungle.isInitialized()) {
			Vungle.loadAd( null, new VungleLoadListener( this, handler, activity, adUnit));
		}

		final AdConfig nativeAdConfig = new AdConfig();
		nativeAdConfig.setAdSize( AdConfig.AdSize.VUNGLE_MREC);
		nativeAdConfig.setMuted( true);

		final VungleNativeAd mrecAd = Vungle.getNativeAd( null, nativeAdConfig, nativeAdListener);

		// A non-null ad is cast to VungleNativeView and added to adUnit.container without a null
		// check, so this path needs the container set.
		if (mrecAd != null) {
			adUnit.container.addView((VungleNativeView) mrecAd);
		}
	}

	/**
	 * A failed native load shows the house ad, as a failed banner load does.
	 */
	public void handleLoadError( final Activity activity, final AdUnit adUnit, final AdEventHandler handler) {
		showHouseAd( activity, adUnit, handler);
	}

}
