/*
 * A Runnable that does nothing; the constructor ignores its task argument.
 */
package app.trainer;

import com.symevex.tools.morsecodetrainer.ActivityTrainer;

public class NoopRunnable implements Runnable {
    public NoopRunnable(ActivityTrainer.Task task) {
    }
    @Override
    public void run() {
    }
}
