package app.trainer;

import android.view.View;

import com.symevex.android42.types.android.J42Button_LED;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

/**
 * Applies the loop mode LED's new state to the player and the app data.
 */
public class LedRefreshOnlyTask implements Runnable {
    public final ActivityTrainer_ActionHandler handler;
    public final View view;

    public LedRefreshOnlyTask(ActivityTrainer_ActionHandler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        boolean on = ((J42Button_LED) view).getManager().isActive();
        handler.playerController.setLedState(handler.trainer, view, on);
        handler.playerController.settings.silent = on;
        handler.appData.setLoopMode(on);
    }
}
