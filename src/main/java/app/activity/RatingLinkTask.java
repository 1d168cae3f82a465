/*
 * Dialog callback that, on Now, opens the URL given at construction with ACTION_VIEW, then
 * dismisses the dialog on every answer.
 */
package app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.dialog.DialogManager;
import app.morse.ui.IntentLauncher;
import app.ui.ToolbarMenuItem;

/**
 * Opens a store page (the app's, to rate it, or the developer's) when the user chose Now.
 */
public class RatingLinkTask extends DialogManager.DialogCallback {

	public final DebugMenuActivity activity;
	public final String url;

	public RatingLinkTask(DebugMenuActivity activity, String url, ToolbarMenuItem item) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onResult(DialogManager dialogManager, DialogInterface dialogInterface, ButtonResult buttonResult) {
		// Only NOW_POSITIVE opens the page. The URL is parsed as given, so it must be a complete
		// address.
		if (buttonResult == ButtonResult.NOW_POSITIVE) {
			IntentLauncher.startForResult(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Store page", 0, null);
		}
		// The manager keeps its dialog until dismiss() is called.
		dialogManager.dismiss();
	}
}
