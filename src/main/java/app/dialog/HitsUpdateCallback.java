/*
 * Handles the result of the common data send started by HitsUpdateTask.HitsOwner: on success it
 * stores empty counter and string maps through the task owner's store, on failure it reports
 * EVENT_UPDATE_ERROR_216, and it logs the result either way.
 */
package app.dialog;

import app.logging.Logger;
import async.callback.Result;
import app.common.ResultCallback;

import java.util.HashMap;

public class HitsUpdateCallback implements ResultCallback {
    public final HitsUpdateTask.HitsOwner owner;

    public HitsUpdateCallback(HitsUpdateTask.HitsOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object onResult(Object o) {
        // The argument must be a Result, or this cast throws.
        Result result = (Result) o;
        if (result.success) {
            owner.getTask().owner.store.putJ42CommonDataCounters(owner.getTask().owner.context, new HashMap<>(), false);
            owner.getTask().owner.store.putJ42CommonDataStrings(owner.getTask().owner.context, new HashMap<>(), true);
        } else {
            owner.getTask().owner.reporter.reportError(owner.getTask().owner.context, owner.getTask().owner.store, "EVENT_UPDATE_ERROR_216");
        }
        Logger.logLine("J42HA0216D: 2sec COMMON DATA update result. " + result);
        return null;
    }
}
