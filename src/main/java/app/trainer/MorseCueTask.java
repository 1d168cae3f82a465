package app.trainer;

import android.view.View;

import com.symevex.android42.types.android.J42Button_LED;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

/**
 * Applies the Morse cue (the dot/dash cells) LED's new state to the player and the app data.
 */
public class MorseCueTask implements Runnable {
    public final ActivityTrainer_ActionHandler handler;
    public final View view;

    public MorseCueTask(ActivityTrainer_ActionHandler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        boolean on = ((J42Button_LED) view).getManager().isActive();
        handler.playerController.setLedState(handler.trainer, view, on);
        handler.playerController.settings.looping = on;
        handler.appData.setMorseCue(on);
    }
}
