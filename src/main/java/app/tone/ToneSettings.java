/*
 * Holds mutable playback state shared by the tone code: run flags, tone frequency, the unit delay
 * derived from speed, voice and loop options, and an optional grid of image views.
 * setRunning(false) clears running and, when waiting is set, blocks for up to 500 ms on this
 * object so that another thread can notify it.
 */
package app.tone;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import app.common.LogMessage;
import app.logging.Logger;

public class ToneSettings {

    public boolean enabled = false;

    //Flow control
    public boolean running = false;
    public boolean waiting = false;

    public float[] frequencies = new float[]{600};

    public ImageView[][] grid = null;
    public float getFrequency() {
        // Only the first entry is used; setFrequency replaces the array with a single value.
        return frequencies[0];
    }

    public boolean voiceCueBefore = false;
    public boolean voiceCueAfter = false;
    public boolean quietMode = false;
    public boolean morseCue = false;
    public boolean loopMode = false;

    public Context context;
    public boolean isPunctuation(char symbol) {
        final String punctuation = ".,?/";

        // True only for '.', ',', '?' and '/'.
        return punctuation.contains(symbol + "");
    }
    public void setRunning(boolean running) {
        if (running) {
            // Starting first goes through the stop path, so a start can pause for up to 500 ms
            // when waiting is set.
            setRunning(false);
        }

        this.running = running;

        if ((!running) && (waiting)) {
            synchronized (this) {
                try {
                    // Returns early if another thread calls notify on this settings object.
                    this.wait(500);
                } catch (InterruptedException e) {
                    Logger.reportCrash(new LogMessage("J42TG0194E: Interrupted", e));
                }
            }
        }
    }
    /**
     * Marks the settings as playing or idle without the stop path's wait.
     */
    public void setActive(boolean active) {
        this.running = active;
    }

    /**
     * Stops playback; the sequencer also frees its sound and speech engines here.
     */
    public void release() {
        this.running = false;
    }

    public void setFrequency(float frequency) {
        this.frequencies = new float[]{frequency};
    }

    public void setSpeed(int speedWPM, int speedWPMFarnsworth) {
        this.speedWPM = speedWPM;
        this.speedWPMFarnsworth = speedWPMFarnsworth;

        final long MAX_SPEED_MS = 1200;
        // A speed below 1 counts as 1, so 10 wpm gives 1200/10 = 120 ms.
        this.unitDelay = MAX_SPEED_MS / (this.speedWPM < 1 ? 1 : (long) this.speedWPM);
    }

    public Activity activity = null;

    public ToneSettings(Activity activity) {
        // Stores the activity only as context; the activity field is not set here.
        this.context = activity;
    }

    /**
     * Used until setSpeed runs; calling setSpeed with the default 10 wpm gives 120, not 80.
     */
    public long unitDelay = 80;

    public int speedWPM = 10;
    public int speedWPMFarnsworth = 10;

    public int[] delays = new int[]{0, 2, 4, 8, 16, 32, 48, 96};
}
