/*
 * Dialog callback that, on Now, launches the system sound settings action. Every answer then
 * dismisses the dialog.
 */
package app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.dialog.DialogManager;
import app.morse.ui.IntentLauncher;
import app.ui.ToolbarMenuItem;

/**
 * Opens the device's sound settings when the user chose Now.
 */
public class SoundSettingsTask extends DialogManager.DialogCallback {

	public final DebugMenuActivity activity;

	public SoundSettingsTask(DebugMenuActivity activity, ToolbarMenuItem item) {
		this.activity = activity;
	}

	@Override
	public void onResult(DialogManager dialogManager, DialogInterface dialogInterface, ButtonResult buttonResult) {
		if (buttonResult == ButtonResult.NOW_POSITIVE) {
			// This settings action needs no data URI, unlike the app details page.
			IntentLauncher.startForResult(activity, new Intent(Settings.ACTION_SOUND_SETTINGS), "Sound Settings", 0, null);
		}
		// The manager keeps its dialog until dismiss() is called.
		dialogManager.dismiss();
	}
}
