/*
 * Stores the trainer's speed and tone choices in app data. The constructor creates the dialog
 * manager and looks up app data straight away. The lifecycle handler then calls applySettings on
 * every pause and dismisses the dialog on destroy.
 */
package com.symevex.tools.morsecodetrainer;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.symevex.tools.morsecodetrainer.AppDataHolder;
import app.tone.ToneSettings;
import app.dialog.DialogManager;

import com.symevex.android42.activity.J42LifeCycleObserver;

public class ActivityTrainer_SpeedTone<T extends ActivityTrainer & LifecycleOwner> extends J42LifeCycleObserver<T> {
  public final ActivityTrainer trainer;
  public final ToneSettings speedSettings;
  public float toneHertz = 600f;
  public float toneGain = 0f;
  public int dotCount = 0;
  public int dashCount = 0;
  public int cueCount = 0;
  public int spaceCount = 0;
  public final DialogManager dialogManager;
  public final ApplicationMain_DATA appData;

  public ActivityTrainer_SpeedTone(final T trainer, ToneSettings speedSettings) {
	super(trainer);
	this.trainer = trainer;
	this.speedSettings = speedSettings;
	dialogManager = new DialogManager();
	// Unlike the custom-characters handler, this one fetches app data in the constructor, so the
	// trainer's Application must be available when the object is created.
	appData = (ApplicationMain_DATA) AppDataHolder.get(trainer.getApplication());
  }

  @Override
  public StateHandler<T> createStateHandler(final J42LifeCycleObserver<T> observer) {
	return new StateHandler<T>() {
	  @Override public void onStart() { }
	  @Override public void onStop() { }
	  @Override public void onResume() {}
	  // Saving on every pause stores the values each time the activity leaves the foreground, not
	  // only at the end.
	  @Override public void onPause() { applySettings(); }
	  @Override public void onDestroy() {
		if (dialogManager != null) { dialogManager.dismiss(); }
	  }
	  // Nothing needs setting up here, because the constructor has already built the dialog
	  // manager and app data.
	  @Override public void attach(T baseActivity) {
	  }
	};
  }

  /**
   * Copies the tone settings into app data: the speeds, the frequency and quietMode. Cue states
   * are read from the current buttons. Nothing is written if appData or speedSettings is null.
   */
  public void applySettings() {

	// The check covers only appData and speedSettings, so trainer.trainerViews and its buttons
	// must already exist when this runs.
	if(appData != null && speedSettings != null) {
	  appData.setSpeedWPM(speedSettings.speedWPM);
	  appData.setSpeedWPMFarnsworth(speedSettings.speedWPMFarnsworth);
	  appData.setHertz(speedSettings.getFrequency());
	  appData.setAlphaCue(trainer.trainerViews.alphanumericCueButton.getManager().isActive());
	  appData.setMorseCue(trainer.trainerViews.morseCueButton.getManager().isActive());
	  appData.setVoiceCueBefore(trainer.trainerViews.voiceCueBeforeButton.getManager().isActive());
	  appData.setVoiceCueAfter(trainer.trainerViews.voiceCueAfterButton.getManager().isActive());
	  appData.setLoopMode(trainer.trainerViews.loopModeButton.getManager().isActive());
	  appData.setQuietMode(speedSettings.quietMode);
	}
  }

}
