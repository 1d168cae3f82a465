/*
 * protectAndHide schedules this task 5 ms ahead. run then posts a FadeViewsTask, which reads every
 * field back through owner to apply the bars with callback, fade the views, and finally call
 * runnable when it is not null.
 */
package app.morse.ui;

import android.app.Activity;
import android.view.View;

import app.core.FullscreenCallback;
import app.morse.ui.SystemBarsHelper.BarsType;

/**
 * Carries a bar toggle to the UI thread, so it can be scheduled from any thread.
 */
public final class ToggleBarsTask implements Runnable {
    public final View[] views;
    public final Activity activity;
    public final BarsType type;
    public final FullscreenCallback callback;
    public final Runnable runnable;
    public final boolean hideAll;

    public ToggleBarsTask(Activity activity, boolean hideAll, BarsType type, FullscreenCallback callback,
            View[] views, Runnable runnable) {
        this.activity = activity;
        this.hideAll = hideAll;
        this.type = type;
        this.callback = callback;
        this.views = views;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new FadeViewsTask(this));
    }
}
