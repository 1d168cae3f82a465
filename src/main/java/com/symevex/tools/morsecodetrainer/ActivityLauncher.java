/*
 * Configures the launch screen. The constructor writes display flags on the superclass's
 * host.activity, and the overrides name ActivityMain as the next screen and run both the
 * transition and load tasks at once.
 */
package com.symevex.tools.morsecodetrainer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import lib.ui.base.activity.SplashActivity;

public class ActivityLauncher extends SplashActivity {
  public ActivityLauncher() {
	super();
	SplashActivity main = host.activity;
	main.minimumDelayMilli = 1200;
	main.clickTheViews = false;
	main.viewExists = true;
	main.showSplash = false;
	main.showRedPill = false;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  // instance
  ////////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
	super.onDestroy();
  }

  @Override
  public Class<?> getActivityClass() {
	return ActivityMain.class;
  }

  @Override
  public void runTransitionTask(Runnable runnable) {
	// Runs on the calling thread, so the task has finished when this returns.
	runnable.run();
  }

  @Override
  public void runLoadTask(Runnable runnable) {
	runnable.run();
  }

  @Override
  public Drawable getActivityData() {
	// Supplies no drawable for the launch screen.
	return null;
  }
}
