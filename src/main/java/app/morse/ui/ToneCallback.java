/*
 * Listener passed by playBusyTone. A MEDIA_FINISH_BUSY result with retry true schedules a
 * RetryToneTask 500 ms later, which calls playBusyTone again with the same context and flag; every
 * other result is ignored.
 */
package app.morse.ui;

import android.content.Context;
import android.media.MediaPlayer;

import app.morse.ui.TonePlayer.ToneListener;
import app.morse.ui.TonePlayer.ToneResult;
import lib.common.thread.ThreadUtils;

public final class ToneCallback implements ToneListener {

    public final boolean retry;
    public final Context context;

    public ToneCallback(boolean retry, Context context) {
        this.retry = retry;
        this.context = context;
    }

    @Override
    public void onToneFinished(MediaPlayer player, ToneResult result, int progress) {
        if (result == ToneResult.MEDIA_FINISH_BUSY && retry) {
            ThreadUtils.runDelayed(500L, new RetryToneTask(this));
        }
    }
}
