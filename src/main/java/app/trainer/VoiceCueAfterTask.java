/*
 * Voice cue after variant of LedRefreshTask: apply sets voiceCueAfter on the player settings and
 * stores the same value in app data.
 */
package app.trainer;

import android.view.View;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

/**
 * Applies the voice cue after LED's new state to the player and the app data.
 */
public class VoiceCueAfterTask extends LedRefreshTask {

    public VoiceCueAfterTask(ActivityTrainer_ActionHandler handler, View view) {
        super(handler, view);
    }

    @Override
    protected void apply(boolean on) {
        handler.playerController.settings.voiceCueAfter = on;
        handler.appData.setVoiceCueAfter(on);
    }
}
