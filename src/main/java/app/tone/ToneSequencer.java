/*
 * Turns text into timed Morse playback: CODES maps each supported character to its dot-dash
 * string, playSymbol sleeps the calling thread through every tone and gap, and play walks a label
 * symbol by symbol. Timing and mode flags come from ToneSettings, and Engine adds the voice cue
 * that waits on a lock. Every step sleeps, so these methods belong on a worker thread; release
 * frees both outputs.
 */
package app.tone;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;

import app.common.LogMessage;

import java.util.HashMap;

/**
 * Plays International Morse code: a dot is one unit (unitDelay), a dash three, with gaps of one
 * unit between elements, three between characters and seven between words. The tone comes from
 * toneOutput at its level unless quietMode leaves only the timing; morseCue lights the
 * dot/dash cells of grid.
 */
public class ToneSequencer extends ToneSettings {

    /**
     * Keys are upper-case letters, digits and four punctuation marks; lookups upper-case the
     * symbol first, so lower-case input finds the same entry.
     */
    public static final HashMap<Character, String> CODES = new HashMap<Character, String>();

    static {
        String[] table = {
                "A.-", "B-...", "C-.-.", "D-..", "E.", "F..-.", "G--.", "H....", "I..", "J.---",
                "K-.-", "L.-..", "M--", "N-.", "O---", "P.--.", "Q--.-", "R.-.", "S...", "T-",
                "U..-", "V...-", "W.--", "X-..-", "Y-.--", "Z--..",
                "0-----", "1.----", "2..---", "3...--", "4....-", "5.....", "6-....", "7--...",
                "8---..", "9----.",
                "..-.-.-", ",--..--", "?..--..", "/-..-."};
        for (String entry : table) {
            // The first character is the key and the rest its code, so "E." maps E to ".".
            CODES.put(entry.charAt(0), entry.substring(1));
        }
    }

    public final ToneSoundPlayer toneOutput;
    public final TonePlayer speechOutput;

    public ToneSequencer(Activity activity, String tag, boolean speech, ToneSoundPlayer player) {
        super(activity);
        this.toneOutput = player;
        this.speechOutput = new TonePlayer(activity, tag, speech);
    }

    /**
     * Marker for the listener a SequenceRunner reports to.
     */
    public interface Callback {
    }

    /**
     * The playing side of one run: its settings and the voice cue.
     */
    public static class Engine {
        public final ToneSequencer settings;

        public Engine(ToneSequencer settings) {
            this.settings = settings;
        }

        /**
         * Speaks the symbol and waits, at most 5 s, until the engine reports it finished. The
         * monitor is held from speak to wait, so the finish cannot be missed.
         */
        public static void speakSymbol(Engine engine, Object lock, char symbol) {
            TonePlayer speech = engine.settings.speechOutput;
            // Replaced on every call, so only the latest symbol's waiter receives the listener's
            // reports.
            speech.speaker.progressListener.callback = new StateWaiter(engine, lock);
            // A copy, so the per-call volume never changes the speaker's shared params.
            HashMap<String, String> params = new HashMap<String, String>(speech.speaker.params);
            // The 1..10 level becomes 0.1..1.0; the default 5 sends 0.5.
            params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, String.valueOf(speech.volume / 10f));
            synchronized (lock) {
                speech.speaker.tts.speak(String.valueOf(symbol), TextToSpeech.QUEUE_FLUSH, params);
                try {
                    lock.wait(5000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see it; the method then
                    // returns as after a timeout.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Plays every symbol of label, then runs callback.
     */
    public static void play(ToneSequencer sequencer, String label, float duration, Runnable callback) throws Exception {
        // Symbols play one after another on the calling thread; an unknown character throws, and
        // callback then does not run.
        for (int i = 0; i != label.length(); i++) {
            playSymbol(sequencer, label.charAt(i) + "");
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Plays one symbol and the gap after it. A space is a word gap: with the three units that end
     * every character it makes seven.
     */
    public static void playSymbol(final ToneSequencer settings, String symbol) throws Exception {
        final long unit = settings.unitDelay;
        if (" ".equals(symbol)) {
            Thread.sleep(4 * unit);
            return;
        }
        // Only the first character is read. For "a": toUpperCase gives 'A', code ".-", played as
        // dot, one-unit gap, dash, three-unit gap: 1+1+3+3 = 8 units, 800 ms at a unit of 100.
        final String code = CODES.get(Character.toUpperCase(symbol.charAt(0)));
        if (code == null) {
            throw new LogMessage("J42TG0510E: No Morse code for symbol:" + symbol);
        }
        for (int i = 0; i != code.length(); i++) {
            final boolean dash = code.charAt(i) == '-';
            // Stays 0 in quiet mode; SoundPool.play also returns 0 when it fails, and then there
            // is no stream to stop.
            int stream = 0;
            if (!settings.quietMode) {
                float level = settings.toneOutput.volume / 10f;
                stream = settings.toneOutput.soundPool.play(settings.toneOutput.soundId, level, level, 1, 0, 1f);
            }
            Thread.sleep((dash ? 3 : 1) * unit);
            if (stream != 0) {
                settings.toneOutput.soundPool.stop(stream);
            }
            // Lit once the element has sounded: the runner's grid hide for this symbol comes first.
            if (settings.morseCue && settings.grid != null) {
                // Final copies for the UI-thread Runnable; codes run up to six elements, so each
                // grid row needs at least six cells.
                final int cell = i;
                settings.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        settings.grid[dash ? 1 : 0][cell].setVisibility(View.VISIBLE);
                    }
                });
            }
            // One unit between elements; the last one is followed by the three-unit character gap.
            Thread.sleep((i == code.length() - 1 ? 3 : 1) * unit);
        }
    }

    @Override
    public void release() {
        super.release();
        // After super.release the pool is released and the speech engine shut down, so the
        // sequencer cannot play afterwards.
        toneOutput.soundPool.release();
        speechOutput.release();
    }
}
