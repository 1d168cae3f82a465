package app.trainer;

import app.tone.ToneSequencer;
import app.tone.ToneSoundPlayer;

/**
 * Mutable holder. DelayedAction uses state as the sequencer its ToneTask runs on.
 */
public class ClickContext {
    public ToneSequencer state;
    public int index;
    public ToneSoundPlayer listener = null;
}
