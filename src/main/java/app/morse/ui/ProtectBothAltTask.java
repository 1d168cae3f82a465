/*
 * Runnable that calls SystemBarsHelper.protect with PROTECT_BOTH, toggling fullscreen with TYPE_1
 * where bar protection is supported, else TYPE_A.
 */
package app.morse.ui;

import android.app.Activity;

import app.morse.ui.SystemBarsHelper.ProtectMode;

public final class ProtectBothAltTask implements Runnable {
    public final Activity activity;

    public ProtectBothAltTask(Activity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
        SystemBarsHelper.protect(this.activity, ProtectMode.PROTECT_BOTH);
    }
}
