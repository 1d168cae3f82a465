/*
 * Second step of opening the trainer. run logs a CLK_OPEN_TRAINER event through the activity's
 * event logger, then schedules OpenTrainerActivityRunnable after 750L via DelayedRunner. That
 * runnable reaches the activity and the clicked view through this object.
 */
package com.symevex.tools.morsecodetrainer;

import android.view.View;

import app.activity.BaseActivity;
import app.morse.ui.DelayedRunner;

public class DelayedOpenRunnable implements Runnable {
  public final OpenTrainerClickListener clickListener;
  public final View view;

  public DelayedOpenRunnable(OpenTrainerClickListener listener, View view) {
	clickListener = listener;
	this.view = view;
  }

  @Override
  public void run() {
	BaseActivity.ActivityHelper activityHelper = clickListener.activity.helper;
	activityHelper.activity.eventLogger.logEvent(
	  activityHelper.activity
	  , activityHelper.appData
	  , "CLK_OPEN_TRAINER"
	);

	DelayedRunner.runAfter(clickListener.activity, 750L, new OpenTrainerActivityRunnable(this));
  }
}
