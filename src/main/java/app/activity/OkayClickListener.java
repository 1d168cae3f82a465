/*
 * Click handler that opens a store page for one developer message, choosing the testing page or
 * the details page.
 */
package app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.morse.ui.IntentLauncher;

/**
 * OK on a store or beta message: opens the message's page of the store.
 */
public class OkayClickListener implements View.OnClickListener {

	public final DevMessagesTask task;
	public final int index;
	public final boolean isBeta;

	public OkayClickListener(DevMessagesTask task, Long key, boolean isAppStore, int index, boolean isBeta) {
		this.task = task;
		this.index = index;
		this.isBeta = isBeta;
	}

	@Override
	public void onClick(View v) {
		// index must lie inside appStoreIds. With the id a.b, a beta message appends a.b to the
		// testing path; otherwise the details page gets id=a.b.
		String id = task.messages.appStoreIds[index];
		String url = isBeta ? "https://play.google.com/apps/testing/" + id
				: "https://play.google.com/store/apps/details?id=" + id;
		IntentLauncher.startForResult(task.activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Developer message link", 0, null);
	}
}
