/*
 * Handles a stop click by calling resetControls on the handler's playerController, the same method
 * ReleaseRunnable reaches through a PlaybackCallback.
 */
package app.trainer;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

public class StopRunnable implements Runnable {
    public final ActivityTrainer_ActionHandler handler;
    public StopRunnable(ActivityTrainer_ActionHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        TrainerController controller = handler.playerController;
        controller.resetControls();
    }
}
