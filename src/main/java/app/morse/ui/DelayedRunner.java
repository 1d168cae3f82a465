/*
 * Offers two delay paths behind several aliases. Methods that take a Context post the task to the
 * main Looper. The others start one daemon thread per task, which sleeps and then runs the task on
 * that thread.
 */
package app.morse.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The one scheduler: runs a task after a delay, either on the UI thread (main Looper) or on a
 * background thread of its own, so a task that blocks never holds up the UI or other tasks.
 */
public class DelayedRunner {

	private static Handler ui() {
		// A new Handler per call still feeds the main Looper's single queue, so tasks run on the
		// UI thread in order of their due times.
		return new Handler(Looper.getMainLooper());
	}

	/** True on the UI (main) thread. */
	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static boolean isUiThread() {
		return isMainThread();
	}

	/** View-tree work may be done now (it must run on the UI thread). */
	public static boolean isReady() {
		return isMainThread();
	}

	// ---[ UI thread ]---

	public static void runOnUiThread(Context context, long delayMs, Runnable r) {
		ui().postDelayed(r, delayMs);
	}

	public static void runAfter(Context context, long delayMs, Runnable r) {
		runOnUiThread(context, delayMs, r);
	}

	public static void runDelayed(Context context, long delayMs, Runnable r) {
		runOnUiThread(context, delayMs, r);
	}

	public static void scheduleOnUi(Context context, long delayMs, Runnable r) {
		runOnUiThread(context, delayMs, r);
	}

	public static void postDelayedOn(Context context, long delayMs, Runnable r) {
		runOnUiThread(context, delayMs, r);
	}

	// ---[ background thread ]---

	public static void runInBackground(final long delayMs, final Runnable r) {
		// Each task has its own thread, so one that blocks delays no other, and a delay of 0 still
		// runs on the new thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(delayMs);
				} catch (InterruptedException e) {
					// An interrupt during the wait drops the task without running it.
					return;
				}
				r.run();
			}
		}, "J42DelayedRunner");
		// Daemon threads do not keep the process alive, so a pending task may never run if the
		// process ends first.
		thread.setDaemon(true);
		thread.start();
	}

	public static void runDelayed(long delayMs, Runnable r) {
		runInBackground(delayMs, r);
	}

	public static void schedule(long delayMs, Runnable r) {
		runInBackground(delayMs, r);
	}

	public static void runLater(long delayMs, Runnable r) {
		runInBackground(delayMs, r);
	}

	public static void postDelayed(long delayMs, Runnable r) {
		runInBackground(delayMs, r);
	}
}
