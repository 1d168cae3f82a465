package com.symevex.android.admob.publish;

/**
 * Preloads on the helper's current provider, using the helper's config and listener.
 */
public class J42Publisher_Helper$RefreshTask$UiRefreshTask implements Runnable {
    public final J42Publisher_Helper$RefreshTask refreshTask;

    public J42Publisher_Helper$RefreshTask$UiRefreshTask(J42Publisher_Helper$RefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        int debugIndex = J42Publisher_Helper.DEFAULT_INDEX;
        J42Publisher_Helper user = this.refreshTask.helper;
        user.adProvider.preloadAd(this.refreshTask.activity, user.config, user.adListener);
    }
}
