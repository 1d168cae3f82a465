/*
 * Wires the trainer screen to its controls. The constructor registers with the activity's
 * lifecycle, binds each ControlButton constant to its view, looks up the shared app data and
 * builds a TrainerController that carries the given ToneSettings. After a 10L delay through
 * DelayedRunner, it writes the speed and tone labels, copies saved toggle states onto the buttons,
 * fills and hides the 2x6 cell grid, hands that grid to the settings and then runs the caller's
 * runnable. Later lifecycle events stop the controller on pause and release the settings on
 * destroy.
 */
package com.symevex.tools.morsecodetrainer;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.symevex.tools.morsecodetrainer.AppDataHolder;
import app.tone.ToneSettings;
import app.morse.ui.DelayedRunner;
import app.trainer.ControlButton;
import app.trainer.TrainerController;
import lib.ui.morse.view.trainer.TrainerViews;

import com.symevex.tools.j42morsecodetrainer.R;

public class ActivityTrainer_ActionHandler implements LifecycleObserver {

  public final ActivityTrainer trainer;
  public final TrainerController playerController;
  public final TrainerViews viewHolder;
  public final ApplicationMain_DATA appData;
  public ActivityTrainer_VolumeControl<ActivityTrainer> volumeControl;
  public ActivityTrainer_SpeedTone<ActivityTrainer> speedTone;

  public ActivityTrainer_ActionHandler(
	final ActivityTrainer activity, final TrainerViews views
	, final ToneSettings settings
	, ActivityTrainer_SpeedTone<ActivityTrainer> speedTone
	, ActivityTrainer_VolumeControl<ActivityTrainer> volumeControl
	, final Runnable runnable
  ) {

	// Adding this observer ties onPause and onDestroy below to the activity's lifecycle.
	activity.lifecycleRegistry.addObserver(this);

	this.volumeControl = volumeControl;
	this.speedTone = speedTone;
	customCharacters = new ActivityTrainer_CustomCharacters<>(activity);

	trainer = activity;
	viewHolder = views;

	// ControlButton constants are static members, so every handler that is created rebinds the
	// same constants to its own views.
	ControlButton.DISPLAY_SIZE.setViewId(views.displaySizeButton);
	ControlButton.SET_CUSTOM_CHARACTERS.setViewId(views.customCharactersButton);
	ControlButton.DOT_DASH_JUSTIFY.setViewId(views.dotDashJustifyButton);
	ControlButton.STOP_SINGLE.setViewId(views.stopSingleButton);
	ControlButton.PLAY_SINGLE.setViewId(views.playSingleButton);
	ControlButton.RANDOMIZE.setViewId(views.randomizeButton);
	ControlButton.TONE.setViewId(views.toneButton);
	ControlButton.SPEED.setViewId(views.speedButton);
	ControlButton.VOICE_CUE_BEFORE.setViewId(views.voiceCueBeforeButton);
	ControlButton.VOICE_CUE_AFTER.setViewId(views.voiceCueAfterButton);
	ControlButton.MUTE_TONE_GENERATOR.setViewId(views.muteToneGeneratorButton);
	ControlButton.MORSE_CUE.setViewId(views.morseCueButton);
	ControlButton.LOOP_MODE.setViewId(views.loopModeButton);
	ControlButton.ALPHANUMERIC_CUE.setViewId(views.alphanumericCueButton);
	ControlButton.VOLUME.setViewId(views.volumeButton);
	ControlButton.BUTTON_TRAINING_MODULE.setViewId(views.trainingModuleButton);

	appData = (ApplicationMain_DATA) AppDataHolder.get(activity.getApplication());

	playerController = new TrainerController(activity, views);

	playerController.settings = settings;
	settings.setActive(false);

	DelayedRunner.runAfter(
	  activity
	  , 10L
	  , new Runnable() { @Override public void run() {

		// The Farnsworth speed gets a second line only when app data enables it, e.g. 20 and 10
		// give "<speed text> 20 wpm\nFarnsworth 10 wpm". Otherwise the label ends with a newline
		// after "wpm".
		if (appData.isFarnsworthEnabled) {
		  views.speedButton.setText(
		  activity.getString(R.string.app_text_speed) + " " + settings.speedWPM
			+ " wpm\nFarnsworth " + settings.speedWPMFarnsworth + " wpm"
		  );
		} else {
		  views.speedButton.setText(
		  activity.getString(R.string.app_text_speed) + " " + settings.speedWPM
			+ " wpm\n"
		  );
		}
		views.toneButton.setText(activity.getString(R.string.app_text_tone) + "\n" + settings.getFrequency() + " hz");
		// Each toggle receives the stored app-data value for both of its state arguments.
		views.alphanumericCueButton.getManager().setState(activity, appData.getAlphaCue(), appData.getAlphaCue());
		views.morseCueButton.getManager().setState(activity, appData.getMorseCue(), appData.getMorseCue());
		views.voiceCueBeforeButton.getManager().setState(activity, appData.getVoiceCueBefore(), appData.getVoiceCueBefore());
		views.voiceCueAfterButton.getManager().setState(activity, appData.getVoiceCueAfter(), appData.getVoiceCueAfter());
		views.loopModeButton.getManager().setState(activity, appData.getLoopMode(), appData.getLoopMode());
		views.randomizeButton.getManager().setState(activity, appData.getRandomize(), appData.getRandomize());
		views.muteToneGeneratorButton.getManager().setState(activity, appData.getQuietMode(), appData.getQuietMode());

		buttonViews[0][0] = views.topCell0;
		buttonViews[0][1] = views.topCell1;
		buttonViews[0][2] = views.topCell2;
		buttonViews[0][3] = views.topCell3;
		buttonViews[0][4] = views.topCell4;
		buttonViews[0][5] = views.topCell5;

		buttonViews[1][0] = views.bottomCell0;
		buttonViews[1][1] = views.bottomCell1;
		buttonViews[1][2] = views.bottomCell2;
		buttonViews[1][3] = views.bottomCell3;
		buttonViews[1][4] = views.bottomCell4;
		buttonViews[1][5] = views.bottomCell5;

		// The loop covers six columns per row, which is the width of buttonViews. All twelve cells
		// start GONE, so they take no layout space until they are shown.
		for (int x = 0; x != 6; x++) {
		  buttonViews[0][x].setVisibility(View.GONE);
		  buttonViews[1][x].setVisibility(View.GONE);
		}

		// The grid is handed over only after the cells are hidden. The caller's runnable runs
		// last, so it sees the labels, toggles and grid already in place.
		settings.activity = activity;
		settings.grid = buttonViews;

		runnable.run();
	  }}
	);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate() {
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
	// Releases the settings only when the controller and its settings are both present.
	if (playerController != null && playerController.settings != null) {
	  playerController.settings.release();
	}
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {

	// Stops the controller whenever the activity pauses.
	playerController.stop();
  }

  public int colorIndex = 0;
  public final float[] volumeScales = {1f, 1.5f, 2.5f};
  public final int[] dotDashOffsets = {-17, -28, -47};
  public final int[] dashOffsets = {-10, -20, -30};

  /**
   * Field initializers run before the constructor body, so this array already exists when the
   * delayed task fills it, even though it is declared after the constructor.
   */
  public ImageView[][] buttonViews = new ImageView[2][6];

  public ActivityTrainer_CustomCharacters<ActivityTrainer> customCharacters;
}
