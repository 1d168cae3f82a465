/*
 * First step of opening the trainer: a click hides the keyboard, makes the clicked view invisible
 * and starts the overlay animation with a DelayedOpenRunnable as the next step.
 */
package com.symevex.tools.morsecodetrainer;

import android.view.View;

import lib.ui.base.activity.OverlayLayout;
import lib.ui.common.util.KeyboardUtils;

public class OpenTrainerClickListener implements View.OnClickListener {

  public final ActivityMain activity;

  public OpenTrainerClickListener(ActivityMain activity) {
	this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
	KeyboardUtils.hideKeyboard(activity);
	// INVISIBLE, unlike GONE, keeps the view's layout space, so the surrounding layout does not
	// shift while the overlay runs.
	view.setVisibility(View.INVISIBLE);
	OverlayLayout.Manager manager = activity.overlay.owner.overlayHolder.getManager();

	manager.animate(
	  activity
	  , 40
	  , true
	  , new DelayedOpenRunnable(this, view)
	);
  }

}
