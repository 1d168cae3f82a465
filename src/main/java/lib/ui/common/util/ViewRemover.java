/*
 * A Runnable that may be run on any thread: it posts its work to the activity's UI thread, applies
 * the stored visibility, and only then runs next, so next always sees the view already changed.
 */
package lib.ui.common.util;

import android.app.Activity;
import android.view.View;

/**
 * On the UI thread, sets the view's visibility and then runs the next step.
 */
public class ViewRemover implements Runnable {
	public final Activity activity;
	public final View view;
	public final int visibility;
	public final Runnable next;

	public ViewRemover(Activity activity, View view, int visibility, Runnable next) {
		this.activity = activity;
		this.view = view;
		this.visibility = visibility;
		this.next = next;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(visibility);
				next.run();
			}
		});
	}
}
