/*
 * Acts as the callback of a network check. Given true, it posts one hit through HitsSender to the
 * endpoint stored in the string resources, tagged with a v-prefixed version and the event name.
 * Given false, it only logs and returns. The send's own result callback reports failures through
 * EventStats and logs every outcome.
 */
package lib.common;

import android.content.Context;

import app.analytics.hits.HitsSender;
import app.common.ResultCallback;
import app.data.hits.HitType;
import app.dialog.EventStats;
import app.logging.Logger;
import async.callback.Result;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

/**
 * Sends one DEFAULT hit naming the screen and version to the statistics endpoint, once the
 * network check reports a network; a failed send is counted as an event.
 */
public class StatsUpdater implements ResultCallback<Void, Boolean> {
    public final EventStats reporter;
    public final J42ApplicationMain_DATA store;
    public final Context context;
    public final String eventName;
    public final int version;

    public StatsUpdater(EventStats reporter, J42ApplicationMain_DATA store, Context context,
                        String eventName, int version) {
        this.reporter = reporter;
        this.store = store;
        this.context = context;
        this.eventName = eventName;
        this.version = version;
    }

    @Override
    public Void onResult(Boolean network) {
        // The Boolean is unboxed here, so a null answer from the network check would throw; the
        // check must always answer true or false.
        if (!network) {
            Logger.logLine("J42HA0185D: Skip hits update. No network.");
            return null;
        }
        // Version 12 is sent as the label v12.
        HitsSender.send(context, HitType.DEFAULT, context.getString(R.string.app_stats_endpoint),
                "v" + version, eventName, null, null, new ResultCallback<Void, Result>() {
                    @Override
                    public Void onResult(Result result) {
                        if (!result.success) {
                            reporter.reportError(context, store, "EVENT_UPDATE_ERROR_185");
                        }
                        Logger.logLine("J42HA0195D: Hits update result. " + result);
                        return null;
                    }
                });
        return null;
    }
}
