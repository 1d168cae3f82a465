package com.symevex.tools.morsecodetrainer;

import android.app.Activity;

import app.activity.AppDataAccess;
import app.dialog.DialogManager;
import app.tone.ToneSequencer;

import androidx.lifecycle.LifecycleOwner;

import com.symevex.android42.activity.J42LifeCycleObserver;

/**
 * Lifecycle observer of the trainer that stores the tone and text volumes
 * into the application data when the activity pauses.
 */
public class ActivityTrainer_VolumeControl
		<T extends ActivityTrainer & LifecycleOwner>
		extends J42LifeCycleObserver<T> {
	public final DialogManager dialogManager;

	public int lastToneVolume = 5;

	public int toneVolumeStep = 0;
	public int lastTextVolume = 5;

	public int textVolumeStep = 0;
	
	public final ToneSequencer settings;
	
	public final ApplicationMain_DATA appData;

	public final ActivityTrainer activity;

	/**
	 * Build this instance.
	 * @param aActivity {@link ActivityTrainer}
	 * @param playSettings {@link ToneSequencer}
	 */
	public ActivityTrainer_VolumeControl(
			final T aActivity,
			final ToneSequencer playSettings
		) {
		// The app data cast below throws ClassCastException unless the returned store is an
		// ApplicationMain_DATA. A null result passes the cast, and saveVolumes tolerates it.
		super(aActivity);
		activity = aActivity;
		settings = playSettings;
		// Prepare the dialog utility.
		dialogManager = new DialogManager();
		// Save reference to our data store. 
		appData = (ApplicationMain_DATA) AppDataAccess.getAppData(activity.getApplication());
	}

	@Override
	public StateHandler<T> createStateHandler(J42LifeCycleObserver<T> aObserver) {
		
		// The handler is an inner class, so it reaches this observer's dialogManager and
		// saveVolumes. Only pause and destroy do any work.
		return new StateHandler<T>( ) { // begin anonymous class
			@Override public void attach(T activity) {
			}
			@Override public void onDestroy() {
				// Dismissing here keeps the dialog from outliving the destroyed activity.
				if (dialogManager != null)
					dialogManager.dismiss();
			}
			// Saving on every pause, not only on destroy, puts the latest levels into appData each
			// time the activity leaves the foreground.
			@Override public void onPause() {
				// Save volume settings.
				saveVolumes();
			}
			@Override public void onResume() { }
			@Override public void onStart() { }
			@Override public void onStop() { }
		} ; // end anonymous class
		
	} // end createStateHandler()
	
	/**
	 * Stores the current <b>Tone</b> and <b>Text</b> volumes into the application data.
	 */
	public void saveVolumes() {
		// Without both references nothing is stored, so appData keeps its earlier volumes.
		// toneOutput and speechOutput themselves are not checked for null.
		if ( appData != null && settings != null ) {
			appData.putToneVolume(settings.toneOutput.volume);
			appData.putTextVolume(settings.speechOutput.volume);
		}
	}
	
} // end class
