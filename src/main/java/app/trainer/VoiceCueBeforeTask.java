/*
 * Voice cue before variant of LedRefreshTask: apply sets voiceCueBefore on the player settings and
 * stores the same value in app data.
 */
package app.trainer;

import android.view.View;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

/**
 * Applies the voice cue before LED's new state to the player and the app data.
 */
public class VoiceCueBeforeTask extends LedRefreshTask {

    public VoiceCueBeforeTask(ActivityTrainer_ActionHandler handler, View view) {
        super(handler, view);
    }

    @Override
    protected void apply(boolean on) {
        handler.playerController.settings.voiceCueBefore = on;
        handler.appData.setVoiceCueBefore(on);
    }
}
