/*
 * Runnable that brings one view back to full opacity, unit scale and zero translation over
 * duration. Unless its direction is STATIC, it also rotates the view to direction times angle,
 * e.g. -1 and 90 give -90 degrees. The helper's listener is told of both the end and every frame.
 */
package app.dialog;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Animates one view of AnimationHelper.animateViews back to full opacity, unit scale and no offset,
 * turning it to the given absolute angle, and stores the animator in the caller's array.
 */
public class ViewAnimationTask implements Runnable
    {
    public final AnimationHelper helper;
    public final View view;
    public final AnimationHelper.RotationDirection rotationDir;
    public final int angle, direction;
    public final long duration;
    public final ViewPropertyAnimator[] animators;
    public final int index;

    public ViewAnimationTask(AnimationHelper helper, View view, AnimationHelper.RotationDirection rotationDir, int angle, int direction, long duration, ViewPropertyAnimator[] animators, int index)
        {
        this.helper = helper;
        this.view = view;
        this.rotationDir = rotationDir;
        this.angle = angle;
        this.direction = direction;
        this.duration = duration;
        this.animators = animators;
        this.index = index;
        }

    @Override
    public void run()
        {
        // view.animate() returns the view's own animator, so values set here take over from any
        // that are still animating from a previous run.
        ViewPropertyAnimator animator = view.animate()
            .alpha(1.0f)
            .scaleX(1.0f).scaleY(1.0f)
            .translationX(0.0f).translationY(0.0f)
            .setDuration(duration)
            .setListener(helper.listener)
            .setUpdateListener(helper.listener);
        // The angle is the caller's accumulated target; STATIC views keep their rotation.
        if (rotationDir != AnimationHelper.RotationDirection.STATIC)
            animator.rotation(direction * angle);
        // Stored before start, so the array already holds the animator when the first listener
        // callback arrives.
        animators[index] = animator;
        animator.start();
        }
    }
