/*
 * A FrameLayout that owns a Manager bound to itself. The manager creates one dark gray, full-size
 * child view on first use and animates its alpha. It then schedules a callback after the same
 * duration. The view field is the state they share: it is created once and reused by every later
 * animation.
 */
package lib.ui.base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer over the screen's layout. Its manager lays a view over the whole layer and fades it in;
 * whoever asked for it removes the view again.
 */
public class OverlayLayout extends FrameLayout {

	/** The view laid over the layer, null when none is shown. */
	public View view;

	public final Manager manager = new Manager(this);

	public OverlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Manager getManager() {
		return manager;
	}

	/**
	 * Runs the overlay animation of its container.
	 */
	public static class Manager {
		public final OverlayLayout container;

		public Manager(OverlayLayout container) {
			this.container = container;
		}

		/**
		 * Lays a view over the container and fades it in (or out) over durationMilli, then runs
		 * done on the UI thread.
		 */
		public void animate(Activity activity, int durationMilli, boolean fadeIn, Runnable done) {
			if (container.view == null) {
				container.view = new View(activity);
				container.view.setBackgroundColor(Color.DKGRAY);
				container.addView(container.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			// The start alpha is set explicitly, so every fade begins from fully clear or fully
			// opaque, whatever alpha an earlier animation left.
			container.view.setAlpha(fadeIn ? 0f : 1f);
			container.view.animate().alpha(fadeIn ? 1f : 0f).setDuration(durationMilli);
			// done is timed by postDelayed with the same duration, not tied to the animation, so
			// it fires on the UI thread even if the animation is cancelled.
			container.postDelayed(done, durationMilli);
		}
	}
}
