/*
 * Runs the launch in sequence. onCreate may set the splash drawable as the window background and
 * then hands a continuation to the subclass's load task. When that continuation runs, it waits out
 * the rest of minimumDelayMilli on the main handler and then hands a second continuation to the
 * transition task, which starts the next activity and finishes this one. Subclasses must run the
 * Runnables they receive, or the launch never moves on.
 */
package lib.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Base of the launcher: runs the load task, waits at least minimumDelayMilli from creation, then
 * starts getActivityClass() through the transition task and finishes.
 */
public abstract class SplashActivity extends Activity {

	/**
	 * Holds the activity whose settings a subclass changes in its constructor.
	 */
	public static class Host {
		public final SplashActivity activity;

		public Host(SplashActivity activity) {
			this.activity = activity;
		}
	}

	public final Host host = new Host(this);

	/**
	 * Read when the load task's continuation runs, so a subclass constructor must set it before
	 * then; 0 means no minimum wait.
	 */
	public int minimumDelayMilli = 0;
	public boolean clickTheViews = false;
	public boolean viewExists = false;
	public boolean showSplash = true;
	public boolean showRedPill = false;

	public final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// uptimeMillis does not jump when the wall clock is changed, so the elapsed time measured
		// from here stays consistent.
		final long createdMilli = SystemClock.uptimeMillis();
		if (showSplash) {
			getWindow().setBackgroundDrawable(getActivityData());
		}
		runLoadTask(new Runnable() {
			@Override
			public void run() {
				// The rest of the minimum delay is waited on the main thread.
				final long waitMilli = Math.max(0L, minimumDelayMilli - (SystemClock.uptimeMillis() - createdMilli));
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						runTransitionTask(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(SplashActivity.this, getActivityClass()));
								finish();
							}
						});
					}
				}, waitMilli);
			}
		});
	}

	/** The activity started when the delay is over. */
	public abstract Class<?> getActivityClass();

	/** Runs the step that starts the next activity. */
	public abstract void runTransitionTask(Runnable runnable);

	/** Runs the loading done while the launcher shows. */
	public abstract void runLoadTask(Runnable runnable);

	/** The splash image, shown only when showSplash is set. */
	public abstract Drawable getActivityData();
}
