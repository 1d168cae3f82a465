package app.ui;

import android.content.Context;

import app.morse.ui.AppConstants;

/**
 * Sizes of dialog parts in pixels.
 */
public final class DisplayUtils
	{
	public static float dpToPx(Context context, float dp)
		{
		return dp * context.getResources().getDisplayMetrics().density;
		}

	/** A percentage of the display width or height in pixels, as AppConstants.percentToPixels. */
	public static int measure(Context context, boolean ofDisplay, int percent, boolean isWidth)
		{
		return AppConstants.percentToPixels(context, ofDisplay, percent, isWidth);
		}

	/** Width of a spacer given in dp. */
	public static int spacing(int dp)
		{
		return AppConstants.toPixels(dp);
		}
	}
