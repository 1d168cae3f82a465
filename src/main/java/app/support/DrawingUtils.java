/*
 * Static, stateless helpers: newBuilder and concat append any objects in order, createPaint
 * derives a stroke paint from a template, and the log and crash methods only forward to Logger.
 * LogSupport extends this class to reach them.
 */
package app.support;

import android.graphics.Paint;

import app.common.LogMessage;
import app.logging.Logger;

/**
 * Logging, string-builder and paint helpers shared by the views, dialogs and ad builders.
 * The log helpers pass on to Logger.
 */
public class DrawingUtils {

	/** A builder holding the parts in order. */
	public static StringBuilder newBuilder(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			// StringBuilder.append(Object) goes through String.valueOf, so a null part adds
			// "null"; no parts give an empty builder.
			sb.append(part);
		}
		return sb;
	}

	/** The parts joined in order. */
	public static String concat(Object... parts) {
		return newBuilder(parts).toString();
	}

	/** A copy of source with the given stroke width; callers then set colour and style. */
	public static Paint createPaint(Paint source, float strokeWidth) {
		// Paint's copy constructor takes every setting of source, so source itself is left
		// unchanged.
		Paint paint = new Paint(source);
		paint.setStrokeWidth(strokeWidth);
		return paint;
	}

	public static void logError(String message) {
		Logger.logLine(message);
	}

	public static void logError(String message, Throwable t) {
		Logger.logException(message, t);
	}

	/** Logs message and reports e as a crash record. */
	public static void reportCrash(String message, Exception e) {
		Logger.reportCrash(new LogMessage(message, e));
	}
}
