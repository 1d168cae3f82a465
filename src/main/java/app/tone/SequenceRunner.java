/*
 * Plays a list of symbol strings on a background thread, passing each character to
 * ToneSequencer.playSymbol and reporting progress to a PlaybackCallback's activity through
 * UI-thread runnables. On each pass the entries may be shuffled. For every entry the full text is
 * posted, and for every character played the character is appended, grid cells are hidden and the
 * symbol is optionally spoken before or after its tone, using lock. The running flag in the
 * engine's settings is read before each pass and before each character, so clearing it stops
 * playback between symbols. When the run ends, completion is logged and a ReleaseRunnable is
 * posted.
 */
package app.tone;

import app.activity.BaseActivity;
import app.support.DrawingUtils;
import app.trainer.AppendCharRunnable;
import app.trainer.ReleaseRunnable;
import app.trainer.PlaySequenceTask;
import app.trainer.UpdateTextRunnable;
import lib.common.thread.ThreadUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;

/**
 * Plays each entry's symbols while settings.running is true. Only when loopMode is set does it
 * repeat the whole list. Otherwise it stops after one pass.
 */
public class SequenceRunner implements Runnable {

    /**
     * Monitor passed to speakSymbol for every spoken cue; each runner creates its own object here.
     */
    public Object lock;
    public final ToneSequencer.Engine engine;
    public final boolean shuffle;
    /**
     * Entries to play; a '#' ends playback of the entry it appears in.
     */
    public final String[] symbols;
    public final ToneSequencer.Callback listener;

    public SequenceRunner(ToneSequencer.Engine engine, boolean shuffle, String[] symbols, ToneSequencer.Callback listener) {
        this.engine = engine;
        this.shuffle = shuffle;
        this.symbols = symbols;
        this.listener = listener;
        this.lock = new Object();
    }

    @Override
    public void run() {
        // Checked only at the start of each pass; if running is already false, nothing plays but
        // completion is still logged and the release runnable is posted.
        while (engine.settings.running) {
            String[] streams;
            if (shuffle) {
                // shuffle the characters before the first '#' of each entry
                streams = new String[symbols.length];
                for (int i = 0; i < symbols.length; i++) {
                    String item = symbols[i];
                    // Delimiters come back as tokens, so the first token is the text before the
                    // first '#', or '#' itself when the entry starts with one; an empty entry
                    // makes nextToken throw NoSuchElementException.
                    StringTokenizer tokens = new StringTokenizer(item, "#", true);
                    String firstToken = tokens.nextToken();
                    if (firstToken != null) {
                        String[] literals = firstToken.split("");
                        List<String> list = Arrays.asList(literals);
                        Collections.shuffle(list);
                        // Only the shuffled first token is kept, so everything from the first '#'
                        // on is dropped; for example "ab#cd" becomes "ab" or "ba". The list wraps
                        // the array from split, so shuffle reorders it in place.
                        streams[i] = "";
                        for (String symbol : list) {
                            streams[i] = DrawingUtils.concat(new StringBuilder(),
                                    streams[i], symbol);
                        }
                    }
                }
            } else {
                streams = symbols;
            }

            for (int i = 0; i != streams.length; i++) {
                if (listener != null) {
                    final String s = streams[i];
                    // Assumes the callback is a PlaybackCallback. Any other Callback type throws
                    // ClassCastException here.
                    PlaySequenceTask.PlaybackCallback listener = (PlaySequenceTask.PlaybackCallback) this.listener;
                    // Posts the whole entry text, including any part after '#', before its symbols
                    // play.
                    listener.outer.controller.activity.runOnUiThread(new UpdateTextRunnable(listener, s));
                }

                // Checking running for each character lets a stop take effect between symbols.
                for (int j = 0; (j != streams[i].length()) && engine.settings.running; j++) {
                    final char symbol = streams[i].charAt(j);
                    if (engine.settings.grid != null) {
                        // Scheduled for every character, including a '#' that ends the entry.
                        ThreadUtils.runDelayed(1L,
                                new GridHider(engine.settings));
                    }
                    // Characters after the first '#' are neither played nor appended.
                    if( symbol == '#') { break; }
                    if (listener != null) {
                        PlaySequenceTask.PlaybackCallback listener = (PlaySequenceTask.PlaybackCallback) this.listener;
                        listener.outer.controller.activity.runOnUiThread(new AppendCharRunnable(listener, symbol));
                    }

                    if (engine.settings.speechOutput.ttsReady && engine.settings.voiceCueBefore) {
                        // voiceCueBefore speaks the symbol before its tone and voiceCueAfter speaks it
                        // after. Both share lock with StateWaiter.
                        ToneSequencer.Engine.speakSymbol(engine, lock, symbol);
                    }

                    System.currentTimeMillis();

                    try {
                        // A failure on one symbol is logged, and playback moves on to the next
                        // symbol.
                        ToneSequencer.playSymbol(engine.settings, symbol + "");
                    } catch (Exception e) {
                        DrawingUtils.logError("J42TG0496E: Bad symbol.", e);
                    }

                    if (listener != null) {
                        PlaySequenceTask.PlaybackCallback listener =
                                (PlaySequenceTask.PlaybackCallback) this.listener;
                        // Throws NullPointerException when controller is null; nothing here
                        // catches it, so the run ends.
                        Objects.requireNonNull(listener.outer.controller);
                    }

                    if (engine.settings.speechOutput.ttsReady && engine.settings.voiceCueAfter) {
                        ToneSequencer.Engine.speakSymbol(engine, lock, symbol);
                    }
                }
            }
            // When loopMode is false, the run ends after one pass. When it is true, the loop
            // completion is logged and the sequence repeats.
            if (!engine.settings.loopMode) {
                // Shuffling happens inside the outer loop, so loop mode reshuffles on every pass.
                break;
            } else {
                if (listener != null) {
                    PlaySequenceTask.PlaybackCallback listener = (PlaySequenceTask.PlaybackCallback) this.listener;
                    BaseActivity.ActivityHelper helper = listener.outer.controller.activity.helper;
                    BaseActivity activity = helper.activity;
                    activity.eventLogger.logEvent(activity, helper.appData, "EVENT_LOOP_COMPLETE");
                    listener.outer.controller.ui.loopCounter.increment();
                }
            }
        }
        // Reached after a single pass and after a stop alike, so module completion is logged even
        // when playback is cut short.
        if (listener != null) {
            PlaySequenceTask.PlaybackCallback listener = (PlaySequenceTask.PlaybackCallback) this.listener;
            BaseActivity.ActivityHelper helper = listener.outer.controller.activity.helper;
            BaseActivity activity = helper.activity;
            activity.eventLogger.logEvent(activity, helper.appData, "EVENT_MODULE_COMPLETE");
            listener.outer.controller.activity.runOnUiThread(new ReleaseRunnable(listener));
        }
    }
}
