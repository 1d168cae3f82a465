/*
 * Loop mode variant of LedRefreshTask: run updates the LED, then this apply copies its state to
 * the player settings and the app data.
 */
package app.trainer;

import android.view.View;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

/**
 * Applies the loop mode LED's new state to the player and the app data.
 */
public class LedRefreshOnlyTask extends LedRefreshTask {

    public LedRefreshOnlyTask(ActivityTrainer_ActionHandler handler, View view) {
        super(handler, view);
    }

    @Override
    protected void apply(boolean on) {
        handler.playerController.settings.loopMode = on;
        handler.appData.setLoopMode(on);
    }
}
