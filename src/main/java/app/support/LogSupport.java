/*
 * Adds an event-name append and an id-suffixed log line on top of the helpers inherited from
 * DrawingUtils.
 */
package app.support;

import app.activity.BaseActivity;
import app.logging.Logger;

/**
 * BaseActivity's log helpers: DrawingUtils' builders and log calls plus the screen's event name.
 */
public class LogSupport extends DrawingUtils {

	/** Appends the screen's event name and suffix to sb. */
	public static StringBuilder appendEventName(BaseActivity activity, StringBuilder sb, String suffix) {
		return sb.append(activity.getEventName()).append(suffix);
	}

	/** Logs sb followed by the instance id. */
	public static void logLine(StringBuilder sb, int instanceId) {
		// Appends to the caller's builder, so sb still ends with the id after the call.
		Logger.logLine(sb.append(instanceId).toString());
	}
}
