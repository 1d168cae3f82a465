/*
 * Runnable for an LED toggle: run reads the LED's active state, writes it back through the
 * controller, then calls apply, which subclasses override to store it elsewhere.
 */
package app.trainer;

import android.view.View;

import com.symevex.android42.types.android.J42Button_LED;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

/**
 * Applies the alpha cue LED's new state to the app data; the display reads the LED itself.
 */
public class LedRefreshTask implements Runnable {
    public final ActivityTrainer_ActionHandler handler;
    public final View view;

    public LedRefreshTask(ActivityTrainer_ActionHandler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        // The cast means view must be a J42Button_LED.
        boolean on = ((J42Button_LED) view).getManager().isActive();
        handler.playerController.setLedState(handler.trainer, view, on);
        // Runs after setLedState, so apply stores the same value the LED now shows.
        apply(on);
    }

    /** Keeps the LED's state where its cue or mode is read; the other LED tasks keep theirs. */
    protected void apply(boolean on) {
        handler.appData.setAlphaCue(on);
    }
}
