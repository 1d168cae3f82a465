/*
 * Marks one developer message key as viewed in the app data, then closes the dialog.
 */
package app.activity;

import android.view.View;

/**
 * "Don't ask again" on a message: marks it viewed, so it no longer counts as new, and closes the
 * list.
 */
public class CancelClickListener implements View.OnClickListener {

	public final DevMessagesTask task;
	public final Long key;

	public CancelClickListener(DevMessagesTask task, Long key) {
		this.task = task;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		// The key is stored before the dialog is dismissed, so the mark exists when the list
		// closes.
		task.activity.helper.appData._setDeveloperMessageViewed(key);
		task.dialogManager.dismiss();
	}
}
