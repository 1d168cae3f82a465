/*
 * Holds a static release hook for controllers; its body takes no action.
 */
package app.ui;

public final class ControllerUtils
	{
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static void release(ControllerLifecycle controller)
    	{
    	/*
    	 * Nothing to do.
    	 */
    	}
    }
