/*
 * Keeps the trainer's custom characters through a lifecycle handler. attach creates the dialog
 * manager and looks up app data, onPause writes characterSet's options to app data once a set
 * exists, and onDestroy dismisses any open dialog.
 */
package com.symevex.tools.morsecodetrainer;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.symevex.tools.morsecodetrainer.AppDataHolder;
import app.dialog.DialogManager;
import app.dialog.ViewFactory;

import com.symevex.android42.activity.J42LifeCycleObserver;

public class ActivityTrainer_CustomCharacters<T extends ActivityTrainer & LifecycleOwner> extends J42LifeCycleObserver<T> {

  public ViewFactory.ToggleConfig characterSet;
  public DialogManager dialogManager;
  public ApplicationMain_DATA appData;
  public boolean loaded = false;

  public ActivityTrainer_CustomCharacters(final T trainer) {
	super(trainer);
  }

  @Override
  public StateHandler<T> createStateHandler(final J42LifeCycleObserver<T> observer) {
	return new StateHandler<T>() {
	  @Override public void onStart() { }
	  @Override public void onStop() { }
	  @Override public void onPause() {
		// appData is assigned only in attach, so this write expects attach to have run before the
		// first pause that has a character set.
		if (characterSet != null) {
		  appData.setCustomCharacters(characterSet.options);
		}
	  }
	  @Override public void onResume() {}
	  @Override
	  public void onDestroy() {
		if (dialogManager != null) { dialogManager.dismiss(); }
	  }
	  @Override public void attach(T baseActivity) {
		dialogManager = new DialogManager();
		appData = (ApplicationMain_DATA) AppDataHolder.get(baseActivity.getApplication());
	  }
	};
  }
}
