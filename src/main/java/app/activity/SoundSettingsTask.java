package app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.dialog.DialogManager;
import app.logging.Logger;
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
			try {
				activity.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
			} catch (Exception e) {
				Logger.e("J42MO0682E: Sound Settings", e);
			}
		}
		// The manager keeps its dialog until dismiss() is called.
		dialogManager.dismiss();
	}
}
