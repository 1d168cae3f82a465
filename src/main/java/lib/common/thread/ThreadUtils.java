/*
 * Thin static forwarders to DelayedRunner for the main-thread check and for delayed background
 * execution.
 */
package lib.common.thread;

import app.morse.ui.DelayedRunner;

/**
 * Thread helpers under their callers' names; the work is DelayedRunner's.
 */
public class ThreadUtils {

	public static boolean isMainThread() {
		return DelayedRunner.isMainThread();
	}

	/** Runs r on a background thread after delayMs. */
	public static void runDelayed(long delayMs, Runnable r) {
		DelayedRunner.runInBackground(delayMs, r);
	}
}
