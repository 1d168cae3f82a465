/*
 * Fades a view to alpha 0 or 1 with a ViewPropertyAnimator after a start delay, then runs the
 * optional after action. fadeIn first makes the view visible at alpha 0. fadeOut leaves visibility
 * as it is, so the view stays VISIBLE at alpha 0 unless after hides it.
 */
package app.view.anim;

import android.app.Activity;
import android.view.View;

/**
 * Fades views in and out.
 */
public final class ViewFader
	{
	public static void fadeOut(Activity activity, long delayMs, long durationMs, View view, Runnable after)
		{
		fade(view, 0.0f, delayMs, durationMs, after);
		}

	/** Makes the view visible and fades it in from transparent. */
	public static void fadeIn(Activity activity, long delayMs, long durationMs, View view, Runnable after)
		{
		view.setAlpha(0.0f);
		view.setVisibility(View.VISIBLE);
		fade(view, 1.0f, delayMs, durationMs, after);
		}

	static void fade(View view, float alpha, long delayMs, long durationMs, Runnable after)
		{
		android.view.ViewPropertyAnimator animator = view.animate().alpha(alpha).setStartDelay(delayMs).setDuration(durationMs);
		// withEndAction runs only when the animation ends normally, not when it is cancelled.
		if (after != null)
			animator.withEndAction(after);
		animator.start();
		}
	}
