/*
 * Third step of opening the trainer. It starts ActivityTrainer, then after 1500 hands the clicked
 * view, View.VISIBLE and a RemoveOverlayRunnable for the last step to a ViewRemover through
 * ThreadUtils. It reaches the activity and the view through the DelayedOpenRunnable it holds.
 */
package com.symevex.tools.morsecodetrainer;

import android.content.Intent;
import android.view.View;

import lib.common.thread.ThreadUtils;
import lib.ui.common.util.ViewRemover;

public class OpenTrainerActivityRunnable implements Runnable {

  public final DelayedOpenRunnable delayedRunnable;

  public OpenTrainerActivityRunnable(DelayedOpenRunnable clickRunnable) {
	delayedRunnable = clickRunnable;
  }

  @Override
  public void run() {
	Intent intent = new Intent(delayedRunnable.clickListener.activity, ActivityTrainer.class);
	delayedRunnable.clickListener.activity.startActivity(intent);

	ThreadUtils.runDelayed(
	  1500
	  , new ViewRemover(
		delayedRunnable.clickListener.activity
		, delayedRunnable.view
		, View.VISIBLE
		, new RemoveOverlayRunnable(this)
	  )
	);
  }
}
