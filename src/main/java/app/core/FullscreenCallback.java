/*
 * Listener around a switch of the system bars; hideAll is true when the bars are being hidden.
 */
package app.core;

/**
 * Told before and after the system bars are hidden or shown. Given a deferred change, the callback
 * makes it by running the task.
 */
public interface FullscreenCallback
	{
	void beforeChange(boolean hideAll, Runnable deferredChange);

	void afterChange(boolean hideAll, Runnable unused);
	}
