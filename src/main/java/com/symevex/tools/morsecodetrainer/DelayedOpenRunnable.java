package com.symevex.tools.morsecodetrainer;

import android.view.View;

import lib.ui.base.activity.SceneActivity;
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
	SceneActivity.SceneLoaderBuilder protectedSceneLoaderBuilder = clickListener.activity.sceneLoaderBuilder;
	protectedSceneLoaderBuilder.activity.tracker.log(
	  protectedSceneLoaderBuilder.activity
	  , protectedSceneLoaderBuilder.data
	  , "CLK_OPEN_TRAINER"
	);

	DelayedRunner.runAfter(clickListener.activity, 750L, new OpenTrainerActivityRunnable(this));
  }
}
