/*
 * Puts the trainer into its playing state and starts playback. The settings, play and volume
 * buttons are disabled, and play is swapped for stop with the stop LED lit. A PlaySequenceTask is
 * then scheduled through DelayedRunner with a delay of 10.
 */
package app.trainer;

import android.view.View;

import app.morse.ui.DelayedRunner;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

public class PlayRunnable implements Runnable {
    public final ActivityTrainer_ActionHandler handler;
    public PlayRunnable(ActivityTrainer_ActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The stop button is shown but not disabled here, so it stays usable during playback.
        // StopRunnable and ReleaseRunnable both later call controller.resetControls.
        handler.playerController.ui.customCharactersButton.setEnabled(false);
        handler.playerController.ui.speedButton.setEnabled(false);
        handler.playerController.ui.randomizeButton.setEnabled(false);
        handler.playerController.ui.toneButton.setEnabled(false);
        handler.playerController.ui.playSingleButton.setEnabled(false);
        handler.playerController.ui.playSingleButton.setVisibility(View.GONE);
        handler.playerController.ui.stopSingleButton.setVisibility(View.VISIBLE);
        handler.playerController.setLedState(handler.playerController.activity, handler.playerController.ui.stopSingleButton, true);
        handler.playerController.ui.volumeButton.setEnabled(false);
        DelayedRunner.schedule(
                10L,
                new PlaySequenceTask (handler.playerController, handler.trainer));
    }
}
