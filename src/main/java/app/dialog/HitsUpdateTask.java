/*
 * Runs a two-step send chain: run posts COMMON_HITS with a version string built from "v" and
 * owner.version and no parameter maps. On success, the HitsOwner callback posts COMMON with
 * hitsParams and dataParams and hands that result to HitsUpdateCallback. A failure at the first
 * step is reported as EVENT_UPDATE_ERROR_223 and ends the chain, and each step logs its result.
 * The CommonDataUpdater owner supplies the context, endpoint, version, store and reporter used by
 * both sends.
 */
package app.dialog;

import app.analytics.hits.HitsSender;
import app.data.hits.HitType;
import app.logging.Logger;
import async.callback.Result;
import app.common.ResultCallback;
import app.support.DrawingUtils;

import java.util.HashMap;

/**
 * Sends the common hits and, once they went through, the common data.
 */
public class HitsUpdateTask implements Runnable {

    public final CommonDataUpdater owner;
    public final HashMap hitsParams;
    public final HashMap dataParams;
    public HitsUpdateTask(CommonDataUpdater owner, String eventName, HashMap hits, HashMap datas) {
        this.owner = owner;
        this.hitsParams = hits;
        this.dataParams = datas;
    }


    @Override public void run() {
        Logger.logLine("J42HA0193D: 2sec COMMON HITS/DATA update timer fired.");
        // A new HitsOwner per run receives this first result.
        HitsSender.send(owner.context, HitType.COMMON_HITS, owner.endpoint,
                DrawingUtils.newBuilder("v").append(owner.version).toString(), "", null, null, /* data not sent*/ new HitsOwner());
    }

    /**
     * Result of the common hits update; on success the common data is sent.
     */
    public class HitsOwner implements ResultCallback {
        /**
         * Lets HitsUpdateCallback reach this task and, through it, the CommonDataUpdater.
         */
        public HitsUpdateTask getTask() {
            return HitsUpdateTask.this;
        }

        @Override public Object onResult(Object o) {
            Result result = (Result)o;
            if(result.success) {
                HitsSender.send(owner.context, HitType.COMMON, owner.endpoint,
                        DrawingUtils.newBuilder("v").append(owner.version).toString(), "",
                hitsParams, dataParams, new HitsUpdateCallback(this));
            }
            else {
                owner.reporter.reportError(owner.context, owner.store, "EVENT_UPDATE_ERROR_223");
            }
            Logger.logLine("J42HA0224D: 2sec COMMON HITS update result. " + result);
            return null;
        }
    }
}
