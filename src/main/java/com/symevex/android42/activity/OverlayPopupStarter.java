/*
 * A Runnable that reads the popup's static overlayCallback when it runs and, if one is set,
 * executes it with true and an OverlayPopupDelayedRunnable built around this starter. It passes
 * itself along, so that runnable can reach the popup and the activity.
 */
package com.symevex.android42.activity;

import android.app.Activity;

/**
 * Runs the popup's overlay action once the popup shows, handing it the command that closes the
 * popup.
 */
public class OverlayPopupStarter implements Runnable {
	public final J42Activity_OverlayPopup popup;
	public final Activity activity;

	public OverlayPopupStarter(J42Activity_OverlayPopup popup, Activity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void run() {
		// The static callback is read at run time, so a callback set or cleared after this starter
		// was built is still taken into account.
		J42Activity_OverlayPopup.OverlayAction action = J42Activity_OverlayPopup.overlayCallback;
		if (action != null) {
			action.execute(true, new OverlayPopupDelayedRunnable(this));
		}
	}
}
