/*
 * Creating one writes enabled into Logger.enabledTags under the class's name; a later setting for
 * the same class replaces the earlier one.
 */
package textkit.value;

import app.logging.Logger;

/**
 * Per-class log setting: turns Logger's records on or off for the class (Logger.enabledTags is
 * keyed by top-level class name).
 */
public class ClassSetting<T> {
	public ClassSetting(boolean enabled, Class<?> type, boolean inherited) {
		Logger.enabledTags.put(type.getName(), enabled);
	}
}
