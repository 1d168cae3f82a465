package com.toolkit.common.util;

import android.view.View;

public class ViewAnimations {
	/**
	 * Fades view to transparent over durationMs, then runs endAction when it is not null.
	 */
	public static void fadeOut(View view, long durationMs, final Runnable endAction) {
		view.animate().alpha(0f).setDuration(durationMs).withEndAction(new Runnable() {
			public void run() {
				if (endAction != null) {
					endAction.run();
				}
			}
		});
	}
}
