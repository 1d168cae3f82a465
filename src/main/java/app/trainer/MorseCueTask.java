/*
 * Morse cue variant of LedRefreshTask: apply sets morseCue, which playSymbol checks before
 * lighting grid cells, and stores it in app data.
 */
package app.trainer;

import android.view.View;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

/**
 * Applies the Morse cue (the dot/dash cells) LED's new state to the player and the app data.
 */
public class MorseCueTask extends LedRefreshTask {

    public MorseCueTask(ActivityTrainer_ActionHandler handler, View view) {
        super(handler, view);
    }

    @Override
    protected void apply(boolean on) {
        handler.playerController.settings.morseCue = on;
        handler.appData.setMorseCue(on);
    }
}
