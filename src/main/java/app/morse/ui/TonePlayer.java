/*
 * Plays short ToneGenerator tones one at a time on the music stream. playTone holds lock while it
 * checks toneBusy: if it is set, the listener hears MEDIA_FINISH_BUSY at once; otherwise it starts
 * a 1200 ms tone and schedules a ToneReleaseTask 1500 ms later with the generator and listener.
 * Within this class, toneBusy is reset only when starting fails. toneCodes is filled once at class
 * load, and of the lifecycle methods only onDestroy acts, clearing cache.
 */
package app.morse.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;

import app.activity.BaseActivity;
import app.common.LogMessage;
import app.logging.Logger;
import app.ui.ControllerLifecycle;
import lib.common.reflect.FieldScanner;
import lib.common.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class TonePlayer implements ControllerLifecycle {

    public static class ObjectCache<K, V> extends HashMap<K, V> {
    }

    public static final Object lock = new Object();
    /** ToneGenerator constant names without the "TONE_" prefix, mapped to their values. */
    public static final Map<String, Integer> toneCodes = new TreeMap<>();
    public static Boolean toneBusy = false;
    public static boolean toneEnabled = true;
    /**
     * Changed outside lock around the whole call, after the toneEnabled check, so disabled calls
     * are not counted.
     */
    public static int observedActiveCount = 0;

    static {
        toneCodes.clear();
        FieldScanner.scan(true, ToneGenerator.class, false, new ToneConstantReader(toneCodes));
    }

    public enum ToneResult {
        MEDIA_START, MEDIA_FINISH_SUCCESS, MEDIA_FINISH_ERROR, MEDIA_FINISH_BUSY, MEDIA_FINISH_SHUTDOWN, MEDIA_PROGRESS, MEDIA_PROGRESS_FINISH;
    }

    @Deprecated
    public interface ToneListener {
        public void onToneFinished(MediaPlayer player, ToneResult result, int progress);
    }

    public static void playTone(final int tone, final ToneListener listener) {
        // The listener is not called at all in this case.
        if (!toneEnabled) {
            return;
        }
        observedActiveCount++;
        synchronized (lock) {
            if (toneBusy) {
                // Runs while lock is held, on the caller's thread; ToneCallback delays its retry
                // by 500 ms, so it does not re-enter here at once.
                listener.onToneFinished(null, ToneResult.MEDIA_FINISH_BUSY, 0);
            } else {
                ToneGenerator tg = null;
                try {
                    toneBusy = true;
                    tg = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                    tg.getAudioSessionId();
                    tg.startTone(tone, 1200);
                    ThreadUtils.runDelayed(1500L, new ToneReleaseTask(new ToneGenerator[] { tg }, listener));
                } catch (Exception e) {
                    Logger.reportCrash(new LogMessage("J42US0363E: Audio Error", e));
                    // The generator, if built, is released and toneBusy is cleared so a later call
                    // can try again.
                    if (tg != null) {
                        tg.release();
                    }
                    toneBusy = false;
                    listener.onToneFinished(null, ToneResult.MEDIA_FINISH_ERROR, 0);
                }
            }
        }
        observedActiveCount--;
    }

    public static void playBusyTone(Context context, boolean retryOnBusy) {
        // With retryOnBusy true, each busy answer leads to another try 500 ms later.
        TonePlayer.playTone(ToneGenerator.TONE_PROP_ACK, new ToneCallback(retryOnBusy, context));
    }

    public static Map<String, Object> cache = new ObjectCache<>();

    @Override
    public void onDestroy() {
        cache.clear();
    }

    @Override
    public void onStop(BaseActivity activity, boolean lastPause) {
    }

    @Override
    public void onResume(BaseActivity activity) {
    }

    @Override
    public void onPause(BaseActivity activity) {
    }

    @Override
    public void onStart(BaseActivity activity, boolean firstResume) {
    }

    @Override
    public void onAdded() {
    }

}
