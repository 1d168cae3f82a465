/*
 * Dialog callback that closes the developer-message dialog when any result arrives.
 */
package app.activity;

import android.content.DialogInterface;

import app.dialog.DialogManager;

/**
 * Lets the developer-message dialog go once it is closed.
 */
public class DevMessagesDismissTask extends DialogManager.DialogCallback {

	public final DialogManager dialogManager;

	public DevMessagesDismissTask(DebugMenuActivity activity, DialogManager dialogManager) {
		this.dialogManager = dialogManager;
	}

	@Override
	public void onResult(DialogManager globalDialogMgr, DialogInterface dialogInterface, ButtonResult buttonResult) {
		// Dismisses the manager given at construction, not the one passed in as globalDialogMgr.
		dialogManager.dismiss();
	}
}
