/*
 * Static helpers that start activities, check connectivity and keep Serializable objects in
 * private files. Files are keyed on runtime class, so readSerializable finds what saveActivityData
 * wrote only when its default has the same class. Both methods are synchronized on the class, so a
 * read never overlaps a write. The network check runs on a DelayedRunner thread and calls back on
 * that thread, not on the UI thread. The lifecycle hooks are empty.
 */
package app.morse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import app.activity.BaseActivity;
import app.common.ResultCallback;
import app.logging.Logger;
import app.ui.ControllerLifecycle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Starts intents, checks the network and keeps data objects in the app's private storage (one
 * file per class, named after the class).
 */
public class IntentLauncher implements ControllerLifecycle {

	/** Wait before a network check, so it does not hold up a screen that is starting. */
	public static final long NETWORK_CHECK_DELAY_MS = 5000L;

	private static File fileFor(Context context, Class<?> type) {
		// The fully qualified class name plus .ser, in the app's files directory, e.g.
		// app.x.Stats.ser.
		return new File(context.getFilesDir(), type.getName() + ".ser");
	}

	/** Writes data to private storage; a failure is logged. */
	public static synchronized void saveActivityData(Context context, Serializable data) {
		File file = fileFor(context, data.getClass());
		// try-with-resources closes the stream even when writeObject throws. Any failure, such as
		// a field that is not serializable, is only logged, and the caller gets no signal.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(data);
		} catch (Exception e) {
			Logger.logException("J42IL0041E: Save failed. " + file.getName(), e);
		}
	}

	/** The copy saved for defaultData's class, or defaultData when none can be read. */
	public static synchronized Serializable readSerializable(Context context, Serializable defaultData) {
		File file = fileFor(context, defaultData.getClass());
		// A missing file returns the default silently; only a failed read is logged.
		if (!file.exists()) {
			return defaultData;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			// A truncated file, or a stored class that no longer matches, throws into the catch
			// and yields defaultData.
			return (Serializable) in.readObject();
		} catch (Exception e) {
			Logger.logException("J42IL0061E: Read failed, defaults used. " + file.getName(), e);
			return defaultData;
		}
	}

	/**
	 * Checks the network on a background thread after NETWORK_CHECK_DELAY_MS (delayed false: at
	 * once) and gives the callback Boolean.TRUE when a network is connected.
	 */
	public static void runDelayed(final Context context, final String tag, boolean delayed, final ResultCallback callback) {
		// With delayed false the thread sleeps 0 ms, so the check still runs off the caller's
		// thread.
		DelayedRunner.runInBackground(delayed ? NETWORK_CHECK_DELAY_MS : 0L, new Runnable() {
			@Override
			public void run() {
				boolean connected = false;
				try {
					ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = cm.getActiveNetworkInfo();
					// No active network means not connected; a failed lookup leaves connected
					// false.
					connected = info != null && info.isConnected();
				} catch (Exception e) {
					Logger.logException("J42IL0081E: " + tag + " network check failed.", e);
				}
				// Also reached after a failed check, so the callback gets false rather than
				// nothing; UI work must be posted from it.
				callback.onResult(connected);
			}
		});
	}

	/** Starts intent; false, with the failure logged under label, when it cannot start. */
	public static boolean startForResult(Activity activity, Intent intent, String label, int requestCode, Bundle options) {
		try {
			// Any start failure, such as ActivityNotFoundException when nothing handles the
			// intent, becomes false instead of propagating.
			activity.startActivityForResult(intent, requestCode, options);
			return true;
		} catch (Exception e) {
			Logger.logException("J42IL0101E: Cannot start " + label, e);
			return false;
		}
	}

	/** True when an activity on the device answers intent. */
	public static boolean canResolve(Activity activity, Intent intent, String label) {
		// Only queries the package manager; nothing is started.
		return intent.resolveActivity(activity.getPackageManager()) != null;
	}

	/**
	 * Stops the app's alert tones. The alert tone BaseActivity starts is not kept anywhere, so
	 * there is none to stop here.
	 */
	public static void stopTones() {
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onStart(BaseActivity activity, boolean firstResume) {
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
