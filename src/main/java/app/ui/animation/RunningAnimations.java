/*
 * One static list shared by the whole process; it is a plain ArrayList with no locking of its own.
 */
package app.ui.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations that are running, cancelled together by AnimationController.
 */
public final class RunningAnimations
	{
	public static final List<RunningAnimation> active = new ArrayList<RunningAnimation>();
	}
