/*
 * Implements ControllerLifecycle with empty hooks except onStart, which logs the activity's
 * multi-window state.
 */
package lib.util;

import app.activity.BaseActivity;
import app.logging.Logger;
import app.ui.ControllerLifecycle;

/**
 * Controller registered only on API 24 (N) and later, where an activity can run in multi-window
 * mode; it logs that mode when the activity starts.
 */
public class Controller24 implements ControllerLifecycle {
    @Override
    public void onAdded() {
    }

    @Override
    public void onStart(BaseActivity activity, boolean firstResume) {
        // Activity.isInMultiWindowMode was added in API 24 and does not exist on older platforms,
        // where this call would fail.
        Logger.logLine("J42CT0024D: Multi-window mode:" + activity.isInMultiWindowMode());
    }

    @Override
    public void onResume(BaseActivity activity) {
    }

    @Override
    public void onPause(BaseActivity activity) {
    }

    @Override
    public void onStop(BaseActivity activity, boolean lastPause) {
    }

    @Override
    public void onDestroy() {
    }
}
