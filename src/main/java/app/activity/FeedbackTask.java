/*
 * Dialog callback that, on Now, builds a mailto intent to the feedback address from the remote
 * config defaults. It carries the subject and body given at construction, and the dialog is
 * dismissed on every answer.
 */
package app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.dialog.DialogManager;
import app.morse.ui.IntentLauncher;
import app.ui.ToolbarMenuItem;

import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Starts an e-mail to the feedback address of the remote configuration when the user chose Now.
 */
public class FeedbackTask extends DialogManager.DialogCallback {

	public final DebugMenuActivity activity;
	public final String subject;
	public final String body;

	public FeedbackTask(DebugMenuActivity activity, String subject, String body, ToolbarMenuItem item) {
		this.activity = activity;
		this.subject = subject;
		this.body = body;
	}

	@Override
	public void onResult(DialogManager dialogManager, DialogInterface dialogInterface, ButtonResult buttonResult) {
		if (buttonResult == ButtonResult.NOW_POSITIVE) {
			// The address is looked up by the enum constant's name. String concatenation turns a
			// missing entry into the text null inside the mailto URI.
			Object address = activity.helper.appData.getRemoteConfigDefaults()
					.get(J42ApplicationMain_DATA.ConfigKey.EMAIL_TO_FEATURE.name());
			// ACTION_SENDTO with a mailto URI is answered by mail apps. The subject and body
			// travel as extras.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, body);
			IntentLauncher.startForResult(activity, intent, "Feedback", 0, null);
		}
		// The manager keeps its dialog until dismiss() is called.
		dialogManager.dismiss();
	}
}
