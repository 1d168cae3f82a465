package app.trainer;

import app.tone.ToneSequencer;
import app.tone.ToneSoundPlayer;

/**
 * Mutable holder. DelayedAction runs its ToneTask on sequencer.
 */
public class ClickContext {
    public ToneSequencer sequencer;
    public int index;
    public ToneSoundPlayer listener = null;
}
