/*
 * Animates a view back to rest over the given duration: full alpha, scale 1, X translation 0 and
 * rotation to 360 degrees, which is one full turn when the view starts at 0. Y translation is not
 * reset, and the end action does nothing.
 */
package app.dialog;

import android.view.View;

public class ViewSpinAnimator implements Runnable
    {
    public final View view;
    public final long duration;

    public ViewSpinAnimator(AnimationHelper animationHelper, View view, long duration)
        {
        this.view = view;
        this.duration = duration;
        }

    public void run()
        {
        view.animate()
            .alpha(1.0f)
            .scaleX(1.0f).scaleY(1.0f)
            .rotation(360.0f)
            .translationX(0.0f)
            .setDuration(duration)
            .withEndAction
            (
            new Runnable()
                {
                public void run()
                    {
                    }
                }
            )
            .start();
        }
    }
