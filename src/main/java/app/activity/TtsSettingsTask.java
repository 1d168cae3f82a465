/*
 * Dialog callback that, on Now, starts the app's own J42Activity_Settings_TTS screen with an
 * explicit intent. The dialog is then dismissed on every answer.
 */
package app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import app.dialog.DialogManager;
import app.morse.ui.IntentLauncher;
import app.ui.ToolbarMenuItem;

import com.symevex.android42.activity.J42Activity_Settings_TTS;

/**
 * Opens the device's text-to-speech settings, through J42Activity_Settings_TTS, when the user
 * chose Now.
 */
public class TtsSettingsTask extends DialogManager.DialogCallback {

	public final DebugMenuActivity activity;

	public TtsSettingsTask(DebugMenuActivity activity, ToolbarMenuItem item) {
		this.activity = activity;
	}

	@Override
	public void onResult(DialogManager dialogManager, DialogInterface dialogInterface, ButtonResult buttonResult) {
		if (buttonResult == ButtonResult.NOW_POSITIVE) {
			// The explicit class intent targets that activity inside this package rather than a
			// system settings action.
			IntentLauncher.startForResult(activity, new Intent(activity, J42Activity_Settings_TTS.class), "TTS Settings", 0, null);
		}
		// The manager keeps its dialog until dismiss() is called.
		dialogManager.dismiss();
	}
}
