/*
 * Static screen checks used for bar setup. One compares only the running SDK level; the other
 * reads the activity's current configuration, so its answer follows rotation.
 */
package app.morse.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Facts about the screen the system bars are set for.
 */
public final class ScreenInfo
	{
	/** Bars can be protected natively through the WindowInsetsController (API 30 and later). */
	public static boolean supportsBarProtection(Activity activity)
		{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
		}

	public static boolean isLandscape(Activity activity)
		{
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		}
	}
