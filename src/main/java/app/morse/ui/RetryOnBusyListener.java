/*
 * On a MEDIA_FINISH_BUSY result, when retrying is enabled, plays the same mode again after 500 ms
 * with a fresh listener of identical settings. Retries repeat until another result arrives, and
 * every other result is ignored.
 */
package app.morse.ui;

import android.content.Context;
import android.media.MediaPlayer;

import lib.common.thread.ThreadUtils;

public final class RetryOnBusyListener implements TonePlayer.ToneListener {
    public final boolean retryOnBusy;
    public final Context context;
    public final int mode;

    public RetryOnBusyListener(boolean retryOnBusy, Context context, int mode) {
        this.retryOnBusy = retryOnBusy;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onToneFinished(MediaPlayer mediaPlayer, TonePlayer.ToneResult result, int tone) {
        if (result == TonePlayer.ToneResult.MEDIA_FINISH_BUSY && this.retryOnBusy) {
            ThreadUtils.runDelayed(500L, new Runnable() {
                @Override
                public void run() {
                    TonePlayer.playTone(mode, new RetryOnBusyListener(retryOnBusy, context, mode));
                }
            });
        }

    }
}
