/*
 * Dialog callback for the colour test. Every result, whatever the button, dismisses the dialog and
 * does nothing else.
 */
package app.activity;

import android.content.DialogInterface;

import app.dialog.DialogManager;

/**
 * Closes the colour test dialog when it is done with.
 */
public class ColorPreviewTask extends DialogManager.DialogCallback {

	public ColorPreviewTask(DebugMenuActivity activity) {
	}

	@Override
	public void onResult(DialogManager dialogManager, DialogInterface dialogInterface, ButtonResult buttonResult) {
		dialogManager.dismiss();
	}
}
