/*
 * Last step of opening the trainer: walks back through the earlier runnables to the activity's
 * overlay manager and removes the view its container holds, if there is one.
 */
package com.symevex.tools.morsecodetrainer;

import lib.ui.base.activity.OverlayLayout;

public class RemoveOverlayRunnable implements Runnable {

  public final OpenTrainerActivityRunnable openRunnable;

  public RemoveOverlayRunnable(OpenTrainerActivityRunnable runnable) {
	openRunnable = runnable;
  }

  @Override
  public void run() {
	OverlayLayout.Manager manager = openRunnable.delayedRunnable.clickListener.activity.overlay.owner.overlayHolder.getManager();

	OverlayLayout barLayout = manager.container;

	if (barLayout.view != null) {
	  barLayout.removeView(barLayout.view);
	  // Clearing the reference makes any repeated run do nothing.
	  manager.container.view = null;
	}
  }
}
