/*
 * Network-check callback that snapshots the app data's common counters and strings and hands the
 * copies, with the event name, to HitsUpdateTask. Without a network it only logs.
 */
package app.dialog;

import android.content.Context;

import app.common.ResultCallback;
import app.logging.Logger;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

import java.util.HashMap;

/**
 * Sends the common data counters and strings of the application data to the statistics endpoint,
 * once the network check reports a network; HitsUpdateTask clears them when the send succeeds.
 */
public class CommonDataUpdater implements ResultCallback<Void, Boolean> {
    public final EventStats reporter;
    public final J42ApplicationMain_DATA store;
    public final Context context;
    public final String eventName;
    public final int version;
    /** The statistics endpoint, a setting. */
    public final String endpoint;

    public CommonDataUpdater(EventStats reporter, J42ApplicationMain_DATA store, Context context,
                             String eventName, int version) {
        this.reporter = reporter;
        this.store = store;
        this.context = context;
        this.eventName = eventName;
        this.version = version;
        // The endpoint is read once, at construction, from the string resource.
        this.endpoint = context.getString(R.string.app_stats_endpoint);
    }

    @Override
    public Void onResult(Boolean network) {
        // network is unboxed, so a null argument throws NullPointerException.
        if (network) {
            HashMap<String, Long> hits;
            HashMap<String, String> datas;
            // EventStats counts under the same lock.
            synchronized (store) {
                // Copies are taken inside the lock, so counts added during the send do not change
                // the maps being sent, and the live maps are never iterated here without the lock.
                hits = new HashMap<>(store.getJ42CommonDataCounters());
                datas = new HashMap<>(store.getJ42CommonDataStrings());
            }
            new HitsUpdateTask(this, eventName, hits, datas).run();
        } else {
            Logger.logLine("J42HA0266D: Skip COMMON update. No network.");
        }
        // The callback returns Void, and null is its only possible value.
        return null;
    }
}
