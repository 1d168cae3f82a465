/*
 * When run, applies the change through setBarsVisible using defaultCallback rather than the stored
 * callback, then reports afterChange with the same hideAll to the stored callback.
 */
package app.morse.ui;

import android.app.Activity;
import android.view.View;

import app.core.FullscreenCallback;
import app.morse.ui.SystemBarsHelper.BarsType;

/**
 * Handed to FullscreenCallback.beforeChange to run the deferred change.
 */
public final class BarsHideTask implements Runnable {
    public final boolean hideAll;
    public final View[] views;
    public final Activity activity;
    public final BarsType type;
    public final FullscreenCallback callback;

    public BarsHideTask(Activity activity, BarsType type, boolean hideAll, View[] views,
            FullscreenCallback callback) {
        this.activity = activity;
        this.type = type;
        this.hideAll = hideAll;
        this.views = views;
        this.callback = callback;
    }

    @Override
    public void run() {
        SystemBarsHelper.setBarsVisible(activity, type, hideAll, SystemBarsHelper.defaultCallback, views);
        // On the applyWithCallback path, the callback gets no afterChange unless it runs this
        // task.
        callback.afterChange(hideAll, null);
    }
}
