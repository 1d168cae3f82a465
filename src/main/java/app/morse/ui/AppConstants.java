/*
 * Turns dp values and display percentages into pixels. toPixels and scaleDimension read the
 * metrics cached by prepare, or the system metrics before prepare runs. dpToPx, percentToPixels
 * and gridSize read the given context's metrics on every call. Non-positive inputs to toPixels and
 * percentToPixels pass through unchanged, so layout constants survive the conversion.
 */
package app.morse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import app.ui.GridSize;

/**
 * Screen sizes in pixels: dp values and percentages of the display, plus shared constants.
 */
public final class AppConstants
	{
	/** Neutral value of a filter result's content. */
	public static final int DEFAULT_VALUE = 0;
	/** Display metrics of the last prepared activity; null until prepare or StyledButton fills it. */
	public static DisplayMetrics displayMetrics = null;

	/**
	 * A name with whether a filter accepted it.
	 */
	public static class FilterResult
		{
		public final boolean accepted;
		public final String name;
		public final Object extra;

		public FilterResult(boolean accepted, String name, Object extra)
			{
			this.accepted = accepted;
			this.name = name;
			this.extra = extra;
			}
		}

	/**
	 * Reads the activity's display metrics before views are sized from them.
	 */
	public static void prepare(Activity activity)
		{
		displayMetrics = activity.getResources().getDisplayMetrics();
		}

	static DisplayMetrics metrics()
		{
		// The fallback lets conversions work before prepare, using system resources that are not
		// tied to any activity.
		return (displayMetrics != null ? displayMetrics : Resources.getSystem().getDisplayMetrics());
		}

	/**
	 * dp to pixels. Values of 0 and below (MATCH_PARENT, WRAP_CONTENT) are kept as they are.
	 */
	public static int toPixels(int dp)
		{
		// e.g. 35 dp at density 2.75 is 96.25, rounded to 96 px.
		return (dp <= 0 ? dp : Math.round(dp * metrics().density));
		}

	public static float dpToPx(Context context, int dp)
		{
		return dp * context.getResources().getDisplayMetrics().density;
		}

	public static float scaleDimension(int px)
		{
		// Not rounded, e.g. 10 at density 3 gives 30.0.
		return px * metrics().density;
		}

	/**
	 * A percentage of the display width (isWidth) or height in pixels. Values of 0 and below
	 * (MATCH_PARENT, WRAP_CONTENT) are kept as they are.
	 */
	public static int percentToPixels(Context context, boolean ofDisplay, int percent, boolean isWidth)
		{
		if (percent <= 0)
			return percent;
		DisplayMetrics m = context.getResources().getDisplayMetrics();
		// Integer math truncates after multiplying, e.g. 33 % of 1080 px is 356.
		return ((isWidth ? m.widthPixels : m.heightPixels) * percent / 100);
		}

	/**
	 * The display size in pixels.
	 */
	public static GridSize gridSize(Context context)
		{
		DisplayMetrics m = context.getResources().getDisplayMetrics();
		return new GridSize(m.widthPixels, m.heightPixels);
		}

	/**
	 * Whether the screen has a notch (API 28 and later, once the window is attached).
	 */
	public static boolean hasDisplayCutout(Activity activity)
		{
		// Cutout insets exist only from API 28, so earlier versions report none.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			return false;
		View decorView = activity.getWindow().getDecorView();
		// Insets are null until the decor view is attached to a window, so an early call reports
		// no cutout.
		return (decorView.getRootWindowInsets() != null && decorView.getRootWindowInsets().getDisplayCutout() != null);
		}
	}
