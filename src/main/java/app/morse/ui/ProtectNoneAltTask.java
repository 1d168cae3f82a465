/*
 * Runnable that calls SystemBarsHelper.protect with PROTECT_NOTHING, toggling fullscreen through
 * TYPE_A whatever the orientation or device support.
 */
package app.morse.ui;

import android.app.Activity;

import app.morse.ui.SystemBarsHelper.ProtectMode;

public final class ProtectNoneAltTask implements Runnable {
    public final Activity activity;

    public ProtectNoneAltTask(Activity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
        SystemBarsHelper.protect(this.activity, ProtectMode.PROTECT_NOTHING);
    }
}
