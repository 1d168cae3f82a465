package com.symevex.android.admob.publish;

import android.app.Activity;

import ads.network.init.AdDisplayer;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;

/**
 * Runs after waitUntilLoaded finishes. It asks the UI thread to preload again.
 */
public class J42Publisher_Helper$RefreshTask implements Runnable {
    public final J42Publisher_Helper helper;
    public final boolean offline;
    public final Activity activity;

    public J42Publisher_Helper$RefreshTask(J42Publisher_Helper helper, boolean offline, Activity activity) {
        this.helper = helper;
        this.offline = offline;
        this.activity = activity;
    }

    @Override
    public void run() {
        AdDisplayer ad = this.helper.adProvider;
        // Refresh on the UI thread once the ad is loaded, or right away when offline
        if (ad != null && ((J42Builder_AdCommon)ad).loaded || this.offline) {
            this.activity.runOnUiThread(new J42Publisher_Helper$RefreshTask$UiRefreshTask(this));
        } else {
            int debugIndex = J42Publisher_Helper.DEFAULT_INDEX;
        }
    }
}
