package com.symevex.android42.activity;

import app.morse.ui.DelayedRunner;
import app.ui.popup.PopupDismisser;

/**
 * The Class OverlayPopupDelayedRunnable
 */
public class OverlayPopupDelayedRunnable implements Runnable {
	public final OverlayPopupStarter starter;

	/**
	 * Creates the overlay popup delayed runnable
	 *
	 * @param starter the starter
	 */
	public OverlayPopupDelayedRunnable(OverlayPopupStarter starter) {
		this.starter = starter;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// The dismissal is scheduled only while overlayCallback is still set, and it runs 25 ms
		// later.
		if (J42Activity_OverlayPopup.overlayCallback != null)
		{
			DelayedRunner.postDelayed( 25, new PopupDismisser( starter.popup, starter.activity));
		}
	}
}
