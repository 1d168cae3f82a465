/*
 * Shared playback state for the trainer screen: it holds the activity, its views, the app data and
 * the current settings, and resetControls puts the controls back into their idle layout when
 * playback ends.
 */
package app.trainer;

import android.app.Activity;
import android.view.View;

import app.tone.ToneSettings;

import com.symevex.android42.types.android.J42Button_LED;
import com.symevex.tools.morsecodetrainer.ActivityTrainer;
import com.symevex.tools.morsecodetrainer.AppDataHolder;
import com.symevex.tools.morsecodetrainer.ApplicationMain_DATA;

import lib.ui.morse.view.trainer.TrainerViews;

/**
 * Playback state of the trainer: the settings being played and the controls that follow it.
 */
public class TrainerController {
    public final ActivityTrainer activity;
    public final TrainerViews ui;
    public final ApplicationMain_DATA appData;
    /**
     * Not final and not set here: it must be assigned before resetControls, stop or the LED tasks
     * use it.
     */
    public ToneSettings settings;

    public TrainerController(ActivityTrainer activity, TrainerViews views) {
        this.activity = activity;
        this.ui = views;
        this.appData = (ApplicationMain_DATA) AppDataHolder.get(activity.getApplication());
    }

    /**
     * Passes on as both state arguments of the LED's manager.
     */
    public void setLedState(Activity activity, View led, boolean on) {
        ((J42Button_LED) led).getManager().setState(activity, on, on);
    }

    /**
     * Stops playback and undoes PlayRunnable: the settings controls come back, Play replaces Stop.
     */
    public void resetControls() {
        // These view calls must run on the UI thread, as for any Android view.
        settings.setRunning(false);
        ui.customCharactersButton.setEnabled(true);
        ui.speedButton.setEnabled(true);
        ui.randomizeButton.setEnabled(true);
        ui.toneButton.setEnabled(true);
        ui.playSingleButton.setEnabled(true);
        ui.volumeButton.setEnabled(true);
        setLedState(activity, ui.stopSingleButton, false);
        ui.stopSingleButton.setVisibility(View.GONE);
        ui.playSingleButton.setVisibility(View.VISIBLE);
    }

    public void stop() {
        resetControls();
    }
}
