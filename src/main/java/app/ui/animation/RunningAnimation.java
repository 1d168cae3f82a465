/*
 * Wraps one running Animator; the field is final, so each wrapper always refers to the same
 * animator.
 */
package app.ui.animation;

import android.animation.Animator;

/**
 * An animation that is running, kept so it can be cancelled.
 */
public class RunningAnimation
	{
	public final Animator animator;

	public RunningAnimation(Animator animator)
		{
		this.animator = animator;
		}
	}
