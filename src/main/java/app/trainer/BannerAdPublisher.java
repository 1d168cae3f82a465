/*
 * Wraps one banner helper; showAd ties the helper's config to the screen before loading the ad.
 */
package app.trainer;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.symevex.android.admob.publish.J42Publisher_Helper;

/**
 * Holds a screen's banner helper. showAd binds the helper's slot and loads the ad; the runnable
 * then asks the banner to show (J42Publisher_Helper.retryShowAd).
 */
public class BannerAdPublisher {
	public final J42Publisher_Helper banner;

	public BannerAdPublisher(J42Publisher_Helper banner) {
		this.banner = banner;
	}

	/**
	 * T must be both an Activity and a LifecycleOwner, since bind runs first and the load follows
	 * it.
	 */
	public <T extends Activity & LifecycleOwner> void showAd(T activity, Runnable callback) {
		banner.config.bind(activity);
		banner.loadVungleAd(activity, callback);
	}
}
