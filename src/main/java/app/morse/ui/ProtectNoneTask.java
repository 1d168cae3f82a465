/*
 * Runnable that toggles fullscreen through SystemBarsHelper.protect with PROTECT_NOTHING, which
 * always selects TYPE_A in protectAndHide.
 */
package app.morse.ui;

import android.app.Activity;

import app.morse.ui.SystemBarsHelper.ProtectMode;

public final class ProtectNoneTask implements Runnable {
    public final Activity activity;

    public ProtectNoneTask(Activity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
        SystemBarsHelper.protect(this.activity, ProtectMode.PROTECT_NOTHING);
    }
}
