/*
 * Ends a tone by freeing a generator, then clears the busy flag and calls the listener under
 * TonePlayer.lock, so code syncing on that lock sees both as one step.
 */
package app.morse.ui;

import android.media.ToneGenerator;

/**
 * Releases the first generator and then, under lock, clears toneBusy and reports
 * MEDIA_FINISH_SUCCESS.
 */
public final class ToneReleaseTask implements Runnable {
    public final ToneGenerator[] generators;
    public final TonePlayer.ToneListener callback;

    public ToneReleaseTask(ToneGenerator[] generators, TonePlayer.ToneListener listener) {
        this.generators = generators;
        this.callback = listener;
    }

    @Override
    public void run() {
        // Only index 0 is released; a null first element throws here, before toneBusy is cleared.
        this.generators[0].release();
        synchronized (TonePlayer.lock) {
            TonePlayer.toneBusy = false;
            if (callback != null)
                callback.onToneFinished(null, TonePlayer.ToneResult.MEDIA_FINISH_SUCCESS, 0);
        }
    }
}
