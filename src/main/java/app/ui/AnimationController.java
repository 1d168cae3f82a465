package app.ui;

import android.content.Context;

import app.logging.Logger;
import app.ui.animation.RunningAnimation;
import app.ui.animation.RunningAnimations;

import common.support.util.helpers.DrawingUtils;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused"})
@Deprecated
public class AnimationController implements ControllerLifecycle
    {
    @Deprecated
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public AnimationController()
        {
        super();
        }

    @Override
    public void onAttach(Context context)
        {
        /*
         * Not used.
         */
        }

    @Override
    public void onDetach(Context context)
        {
        cancelAll();
        }

    @Override
    public void onVisibilityChanged(Context context, boolean visible)
        {
        // Runs on every visibility change, both when shown and when hidden.
        cancelAll();
        }

    @Override
    public void onConfigChanged(Context context, boolean orientationChange)
        {
        /*
         * Not used.
         */
        }

    @Override
	public void enable()
		{
    	managed = true;
		}

    @Override
	public void onDestroy()
		{
		ControllerUtils.release(this);
		}

	@Deprecated
	public static void cancelAll()
    	{
    	// The managed check only logs. Cancelling goes ahead whether or not enable() was called.
    	checkManaged();
    	
    	for (RunningAnimation runningAnimation : RunningAnimations.active)
			{
			runningAnimation.animator.cancel();
			}
    	
    	// The list is cleared after the loop, not inside it, so it is never modified while being
    	// iterated.
    	RunningAnimations.active.clear();
    	}

    public static void checkManaged()
    	{
    	if (!managed)
    		{
    		if (Logger.logOnce(""))
				{
				DrawingUtils.logDebug("J42CT0057D: Controller is not managed.");
				}
    		}
    	}
    
	// Static, so it is shared by all instances. Any enable() sets it and nothing here resets it.
	public static boolean managed;
    }
