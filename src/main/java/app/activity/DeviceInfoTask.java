/*
 * Overlay action that builds a device summary from Build fields and display metrics, closes the
 * overlay, then shows the summary in a dialog on the UI thread.
 */
package app.activity;

import android.os.Build;
import android.util.DisplayMetrics;

import com.symevex.android42.activity.J42Activity_OverlayPopup;

/**
 * Gathers the device information while the working popup shows, closes the popup and shows the
 * information in a dialog on the menu's activity.
 */
public class DeviceInfoTask extends J42Activity_OverlayPopup.OverlayAction {

	public final DebugMenuActivity.MenuController controller;

	public DeviceInfoTask(DebugMenuActivity.MenuController controller) {
		this.controller = controller;
	}

	/**
	 * @param release false when the popup could not be started
	 * @param command closes the popup; null when there is none
	 */
	@Override
	public void execute(boolean release, Runnable command) {
		final DebugMenuActivity activity = controller.activity;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Lines are joined with <br> tags. Width and height are the resources' display metrics, in
		// pixels.
		final String info = "Manufacturer: " + Build.MANUFACTURER
				+ "<br>Model: " + Build.MODEL
				+ "<br>Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
				+ "<br>Display: " + dm.widthPixels + " x " + dm.heightPixels + " px, " + dm.densityDpi + " dpi"
				+ "<br>Package: " + activity.getPackageName();
		// The overlay is closed before the dialog is requested. With no command there is nothing
		// to close.
		if (command != null) {
			command.run();
		}
		// execute may run off the UI thread, so the dialog is posted. When already on the UI
		// thread, runOnUiThread runs it at once.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.dialogManager.showTextDialog(activity, "J42MO0290", "Device Info", info, null);
			}
		});
	}
}
