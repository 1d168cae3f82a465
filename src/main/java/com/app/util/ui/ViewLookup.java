/*
 * Passes an object to a callback only when it is an instance of the given class, so the callback
 * can cast it without checking.
 */
package com.app.util.ui;

import android.content.Context;

public class ViewLookup {
	public interface ViewCallback {
		void apply(Object component);
	}

	/**
	 * Hands target to callback when it is an instance of type; otherwise does nothing.
	 */
	public static void lookup(Context context, Class<?> type, Object target, ViewCallback callback) {
		// isInstance is false for null, so a null target never reaches the callback.
		if (type.isInstance(target)) {
			callback.apply(target);
		}
	}
}
