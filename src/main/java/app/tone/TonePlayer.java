/*
 * Holds the optional text-to-speech speaker, its level and a readiness flag. The speaker is built
 * only when speech is requested, and TtsInitCallback links the engine's start-up back to this
 * player.
 */
package app.tone;

import android.app.Activity;

import app.speech.TtsSpeaker;

/**
 * The sequencer's speech side: the text-to-speech engine, its volume level and whether it is ready.
 * ttsReady stays false until TtsSpeaker reports a successful start, so voice cues stay off until then.
 */
public class TonePlayer {

    public boolean ttsReady = false;
    /**
     * Speech level 1..10, sent to the engine as a tenth.
     */
    public int volume = 5;
    /**
     * Null when the player was built with speech false; release checks for that, but speakSymbol
     * reads it directly.
     */
    public TtsSpeaker speaker;

    public TonePlayer(Activity activity, String utteranceId, boolean speech) {
        if (speech) {
            speaker = new TtsSpeaker(activity, null, utteranceId, new TtsInitCallback(this, activity));
        }
    }

    public void release() {
        // Either part may be null, so both are checked before the engine is shut down.
        if (speaker != null && speaker.tts != null) {
            speaker.tts.shutdown();
        }
    }

    /**
     * Tells TtsSpeaker which player to mark ready and where to show its failure toast.
     */
    public static class TtsInitCallback implements TtsSpeaker.TtsCallback {
        public final TonePlayer owner;
        public final Activity activity;

        public TtsInitCallback(TonePlayer owner, Activity activity) {
            this.owner = owner;
            this.activity = activity;
        }
    }
}
