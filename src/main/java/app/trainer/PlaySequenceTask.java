/*
 * Runs one playback of the selected module: it marks the sequencer running and waiting, hands the
 * module's lines to a SequenceRunner, and on return clears waiting and wakes every thread waiting
 * on the sequencer.
 */
package app.trainer;

import app.tone.SequenceRunner;
import app.tone.ToneSequencer;

import com.symevex.tools.morsecodetrainer.ActivityTrainer;

/**
 * Plays the chosen module once through (or looping); each line of the module is one
 * entry.
 */
public class PlaySequenceTask implements Runnable {
    public final TrainerController controller;
    public final ActivityTrainer activity;

    public PlaySequenceTask(TrainerController controller, ActivityTrainer activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast requires controller.settings to be a ToneSequencer.
        ToneSequencer sequencer = (ToneSequencer) controller.settings;
        // String.split drops trailing empty strings, so "a\nb\n" gives two entries, while blank
        // lines in the middle stay as empty entries.
        String module = controller.appData._moduleData.get(controller.appData.getModuleIndex());
        sequencer.setRunning(true);
        // While this run plays, a stop (or the next run's start) waits on the settings until it ends.
        sequencer.waiting = true;
        // PlayRunnable schedules this task off the UI thread, so the runner's waits block nothing.
        new SequenceRunner(new ToneSequencer.Engine(sequencer), controller.appData.getRandomize(),
                module.split("\n"), new PlaybackCallback(this, false)).run();
        // Changing waiting and notifying under the sequencer's monitor lets a thread blocked in
        // wait on it recheck the flag and go on.
        synchronized (sequencer) {
            sequencer.waiting = false;
            sequencer.notifyAll();
        }
    }

    /**
     * What the runner reports to. enabled shows each whole entry; otherwise each character as it
     * plays.
     */
    public static class PlaybackCallback implements ToneSequencer.Callback {
        public final PlaySequenceTask outer;
        public final boolean enabled;

        public PlaybackCallback(PlaySequenceTask outer, boolean enabled) {
            this.outer = outer;
            this.enabled = enabled;
        }
    }
}
