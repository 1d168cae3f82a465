/*
 * Interface a builder calls to get the house ad views for one ad unit; the views are given the
 * event handler they report to.
 */
package com.toolkit.android.ads.publish.provider;

import android.app.Activity;
import android.view.View;

import ads.network.AdUnit;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;

/**
 * Supplies the house ad views a builder shows when no network ad is there.
 */
public interface HouseAdSource {
	View[] getViews(Activity activity, AdUnit config, J42Builder_AdCommon.AdEventHandler listener);
}
