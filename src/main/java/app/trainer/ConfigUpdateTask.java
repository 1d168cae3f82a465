/*
 * Builds a configured tone sequencer in two steps. run schedules a PlayerInitTask through
 * DelayedRunner with a delay of 10. That task creates the sequencer and hands it to the inner
 * callback. The callback copies speed, Farnsworth speed, frequency, cue and mode settings from
 * holder.appData onto it, then passes it on to callback.
 */
package app.trainer;

import android.app.Activity;

import app.tone.ToneSequencer;
import app.morse.ui.DelayedRunner;

import app.common.ResultCallback;

public class ConfigUpdateTask implements Runnable {

    public final PlayerHolder holder;
    public final Activity activity;
    public final ResultCallback callback;

    public ConfigUpdateTask(final PlayerHolder _holder, final Activity _activity, final ResultCallback _callback) {
        holder = _holder;
        activity = _activity;
        callback = _callback;
    }

    @Override
    public void run() {
        final ResultCallback sequencerCallback = new ResultCallback() {

            @Override
            public Object onResult(final Object result) {

                final ToneSequencer sequencer = (ToneSequencer) result;
                // Settings are read when the sequencer arrives, not when this task was created, so
                // changes made in between are picked up.
                sequencer.setSpeed(holder.appData.getSpeedWPM(), holder.appData.getSpeedWPMFarnsworth());
                sequencer.setFrequency(holder.appData.getHertz());
                sequencer.morseCue = holder.appData.getMorseCue();
                sequencer.voiceCueBefore = holder.appData.getVoiceCueBefore();
                sequencer.voiceCueAfter = holder.appData.getVoiceCueAfter();
                sequencer.loopMode = holder.appData.getLoopMode();
                sequencer.quietMode = holder.appData.getQuietMode();

                final int intialDelay = holder.appData.getPopFilterLevel();
                final int interWordDelay = holder.appData.getPopFilterLevel();
                final int initial = sequencer.delays[intialDelay];
                final int inter = sequencer.delays[interWordDelay];

                callback.onResult(sequencer);
                return null;
            }
        };

        DelayedRunner.runDelayed( 10, new PlayerInitTask(holder, activity, "{J42MCT-TTS}", sequencerCallback));
    }

}
