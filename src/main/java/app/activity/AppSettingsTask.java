/*
 * Dialog callback that launches the system details page for this package on the Now answer, then
 * closes the dialog whatever the answer was.
 */
package app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.dialog.DialogManager;
import app.morse.ui.IntentLauncher;
import app.ui.ToolbarMenuItem;

/**
 * Opens the device's settings page of this app when the user chose Now.
 */
public class AppSettingsTask extends DialogManager.DialogCallback {

	public final DebugMenuActivity activity;

	public AppSettingsTask(DebugMenuActivity activity, ToolbarMenuItem item) {
		this.activity = activity;
	}

	@Override
	public void onResult(DialogManager dialogManager, DialogInterface dialogInterface, ButtonResult buttonResult) {
		// Only NOW_POSITIVE opens settings; every other answer falls through to the dismiss below.
		// The package: URI tells the settings action which app's details page to show.
		if (buttonResult == ButtonResult.NOW_POSITIVE) {
			IntentLauncher.startForResult(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.parse("package:" + activity.getPackageName())), "App Settings", 0, null);
		}
		// The manager keeps its dialog until dismiss() is called.
		dialogManager.dismiss();
	}
}
