/*
 * Maps each supported ad size to the matching size object of the Google, Facebook and Vungle SDKs,
 * so one enum value can be turned into whichever network's size a builder needs. The other two
 * enums only name providers and networks and carry no data.
 */
package com.toolkit.android.ads.publish;

import com.vungle.warren.AdConfig;

/**
 * Ad sizes with each network's matching size, the providers a helper can build, and the networks
 * an AdMob response can name.
 */
public class AdConstants {
	/**
	 * Each constant bundles its width and height with the three networks' equivalent sizes, which
	 * the constructor takes in that order.
	 */
	public static enum AdSize {
		BANNER_320_50(320, 50, com.google.android.gms.ads.AdSize.BANNER,
			com.facebook.ads.AdSize.BANNER_HEIGHT_50, AdConfig.AdSize.BANNER),
		BANNER_MEDIUM_RECTANGLE_300_250(300, 250, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE,
			com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250, AdConfig.AdSize.VUNGLE_MREC);

		public final int width;
		public final int height;
		public final com.google.android.gms.ads.AdSize googleSize;
		public final com.facebook.ads.AdSize facebookSize;
		public final AdConfig.AdSize vungleSize;

		AdSize(int width, int height, com.google.android.gms.ads.AdSize googleSize,
				com.facebook.ads.AdSize facebookSize, AdConfig.AdSize vungleSize) {
			this.width = width;
			this.height = height;
			this.googleSize = googleSize;
			this.facebookSize = facebookSize;
			this.vungleSize = vungleSize;
		}
	}

	public static enum AdProvider {
		GOOGLE, FACEBOOK, UNITY, VUNGLE, HOUSE
	}

	public static enum AdNetwork {
		NONE, ADMOB, VUNGLE, UNITY, FACEBOOK, ADCOLONY
	}
}
