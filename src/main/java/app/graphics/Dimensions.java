package app.graphics;

import app.morse.ui.AppConstants;

/**
 * dp sizes in pixels.
 */
public final class Dimensions
	{
	public static int dp(int dp)
		{
		return AppConstants.toPixels(dp);
		}
	}
