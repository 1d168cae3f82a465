/*
 * Schedules a ToneTask for the owner's sequencer and this tag through DelayedRunner with a delay
 * of 50. It hands the task a Runnable that calls action.
 */
package app.trainer;

import app.morse.ui.DelayedRunner;
import app.tone.ToneSequencer;
import app.tone.ToneTask;

public class DelayedAction implements Runnable {
    public final ClickContext owner;
    public final String tag;
    public final Runnable action;
    public DelayedAction(ClickContext owner, String tag, Runnable action) {
        this.owner = owner;
        this.tag = tag;
        this.action = action;
    }
    @Override
    public void run() {
        try {
            // sequencer is read when run executes, so a ClickContext updated after construction is
            // honoured.
            ToneSequencer sequencer = owner.sequencer;
            Runnable done = new Runnable() {
                @Override
                public void run() {
                    action.run ();
                }
            };
            DelayedRunner.schedule(50L, new ToneTask(sequencer, tag, 1.0F, done));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
