/*
 * Switches the trainer from its controls layout to its modules layout, then fires modulesButton's
 * click listener through performClick. INVISIBLE keeps the controls' space in the layout.
 */
package app.trainer;

import android.view.View;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

public class ModulesRunnable implements Runnable {
    public final ActivityTrainer_ActionHandler handler;
    public ModulesRunnable(ActivityTrainer_ActionHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        handler.viewHolder.controlsLayout.setVisibility(View.INVISIBLE);
        handler.viewHolder.modulesLayout.setVisibility(View.VISIBLE);
        handler.trainer.modulesButton.performClick();
    }
}
