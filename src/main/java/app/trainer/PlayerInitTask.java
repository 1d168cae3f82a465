/*
 * Builds a tone player from the current frequency, time unit, attack and decay settings, and wraps
 * it in a ToneSequencer under the given tag. The sequencer is stored on the holder and then passed
 * to the callback. Because the holder field is set first, the callback can read the sequencer from
 * either place.
 */
package app.trainer;

import android.app.Activity;

import app.tone.ToneSequencer;
import app.tone.ToneSoundPlayer;

import app.common.ResultCallback;

public class PlayerInitTask implements Runnable {

    public final PlayerHolder holder;
    public final Activity activity;
    public final String tag;
    public final ResultCallback callback;

    public PlayerInitTask(final PlayerHolder _holder, final Activity _activity, final String _tag, final ResultCallback _callback) {
        holder = _holder;
        activity = _activity;
        tag = _tag;
        callback = _callback;
    }

    @Override
    public void run() {
        final ToneSoundPlayer player = new ToneSoundPlayer(activity, 1, holder.appData.getHertz(), holder.appData.getTimeUnitMS(), holder.appData.getSettingAttack(), holder.appData.getSettingDecay());
        holder.player = new ToneSequencer(activity, tag, true, player);
        callback.onResult(holder.player);
    }
}
