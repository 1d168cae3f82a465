/*
 * Quiet mode variant of LedRefreshTask: apply sets quietMode, which makes playSymbol skip the tone
 * but keep its timing, and stores it.
 */
package app.trainer;

import android.view.View;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

/**
 * Applies the quiet mode LED's new state to the player and the app data.
 */
public class MuteToneTask extends LedRefreshTask {

    public MuteToneTask(ActivityTrainer_ActionHandler handler, View view) {
        super(handler, view);
    }

    @Override
    protected void apply(boolean on) {
        handler.playerController.settings.quietMode = on;
        handler.appData.setQuietMode(on);
    }
}
