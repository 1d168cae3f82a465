/*
 * A ControllerLifecycle whose only active hook is onResume, where it logs the event name it was
 * built with; every other hook is empty. The static noAuth flag is not read or written by this
 * class.
 */
package lib.firebase;

import app.activity.BaseActivity;
import app.logging.Logger;
import app.ui.ControllerLifecycle;

/**
 * Firebase side of an activity: registered by BaseActivity when FirebaseHelper finds Firebase
 * available, it logs the screen it serves as that screen resumes.
 */
public class FirebaseController implements ControllerLifecycle {
    /**
     * True when there is no Firebase sign-in; BaseActivity then skips the statistics updates.
     */
    public static boolean noAuth = false;

    public final String eventName;

    public FirebaseController(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onStart(BaseActivity activity, boolean firstResume) {
    }

    @Override
    public void onResume(BaseActivity activity) {
        // This runs on every resume, not just the first, so returning to the screen logs it again.
        Logger.logLine("J42FC0030D: Screen:" + eventName);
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
