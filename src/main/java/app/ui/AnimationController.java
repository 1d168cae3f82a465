package app.ui;

import app.activity.BaseActivity;

import app.logging.Logger;
import app.ui.animation.RunningAnimation;
import app.ui.animation.RunningAnimations;

import app.support.DrawingUtils;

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
    public void onResume(BaseActivity activity)
        {
        /*
         * Not used.
         */
        }

    @Override
    public void onPause(BaseActivity activity)
        {
        cancelAll();
        }

    @Override
    public void onStop(BaseActivity activity, boolean lastPause)
        {
        // Runs on every stop, whether or not another activity is still started.
        cancelAll();
        }

    @Override
    public void onStart(BaseActivity activity, boolean firstResume)
        {
        /*
         * Not used.
         */
        }

    @Override
	public void onAdded()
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
    	// The managed check only logs. Cancelling goes ahead whether or not onAdded() was called.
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
				DrawingUtils.logError("J42CT0057D: Controller is not managed.");
				}
    		}
    	}
    
	// Static, so it is shared by all instances. Any onAdded() sets it and nothing here resets it.
	public static boolean managed;
    }
