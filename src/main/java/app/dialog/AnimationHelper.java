/*
 * Prepares views for an animation and hands each one to a task on the UI thread. Optional start
 * values for alpha, scale and translation are set on each non-null view before its task is queued;
 * a null field leaves that property as the view has it. animateViews returns an array with one
 * slot per view, and each queued task gets that array with its own index. Any listener passed in
 * is linked back to this helper with an index, so its callbacks can reach the helper.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.Random;

public class AnimationHelper
    {
    public enum RotationDirection {CW, CCW, RANDOM, STATIC}

    public final Activity activity;
    /**
     * Each of these may be null, which means the matching property is not set before animating.
     */
    public final Float startAlpha, scaleX, scaleY, translationX, translationY;
    public final AnimationListener listener;
    public Random random = new Random();

    public AnimationHelper(Activity activity, int listenerIndex, Float startAlpha, Float scaleX, Float scaleY, Float translationX, Float translationY, AnimationListener listener)
        {
        this.activity = activity;
        this.startAlpha = startAlpha;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
        this.listener = listener;
        // Links the listener back to this helper and gives it the index listenerIndex.
        if (listener != null)
            {
            listener.helper = this;
            listener.index = listenerIndex;
            }
        }

    /// @name Common Animation Helpers
    //@{

    /// List of animators to run for views.
    public ViewPropertyAnimator[] animateViews
    (
    int angle,
    RotationDirection rotationDir,
    long duration,
    View... views
    )
        {
        // Same length as views. This method writes no slot itself, and no task gets the index of a
        // null view.
        ViewPropertyAnimator[] result = new ViewPropertyAnimator[views.length];
        random.nextInt(10);
        for (int i = 0; i != views.length; ++i)
            {
            // A +1 or -1 factor passed to the task together with the angle. CW and STATIC both
            // give +1, CCW gives -1, and RANDOM picks a sign for each view.
            int applyRotation = 1;

            switch (rotationDir)
                {
                case RANDOM:
                    // nextInt(10) returns 0 to 9, so 0 to 4 give +1 and 5 to 9 give -1, an even
                    // split drawn anew for each view.
                    applyRotation = (random.nextInt(10) < 5) ? 1 : -1;
                    break;
                case CW:
                    applyRotation = 1;
                    break;
                case CCW:
                    applyRotation = -1;
                    break;
                case STATIC:
                    applyRotation = 1;
                    break;
                }
            View view = views[i];
            if (view != null)
                {
                // Clears any view Animation attached before the start values are applied.
                view.clearAnimation();
                if (startAlpha != null)
                    view.setAlpha(startAlpha);
                if (scaleX != null)
                    view.setScaleX(scaleX);
                if (scaleY != null)
                    view.setScaleY(scaleY);
                if (translationX != null)
                    view.setTranslationX(translationX);
                if (translationY != null)
                    view.setTranslationY(translationY);
                // Posted to the activity's UI thread with the shared result array and slot i.
                activity.runOnUiThread(new ViewAnimationTask(this, view, rotationDir, angle, applyRotation, duration, result, i));
                }
            }
        return result;
        }

    /// @name Common Animation Support Classes
    //@{
    public static abstract class AnimationListener implements Animator.AnimatorListener,ValueAnimator.AnimatorUpdateListener
        {
        /**
         * Set by the AnimationHelper constructor when this listener is passed to it; null until
         * then.
         */
        public AnimationHelper helper;
        /**
         * The listenerIndex given to that constructor.
         */
        public int index;

        /// Must be provided
        public abstract void    onAnimationEnd(Animator animation);

        /// May be provided
        public void    onAnimationCancel(Animator animation) {}
        public void    onAnimationRepeat(Animator animation) {}
        public void    onAnimationStart(Animator animation) {}
        public void    onAnimationUpdate(ValueAnimator animation) {}
        }

    //@}
    }
