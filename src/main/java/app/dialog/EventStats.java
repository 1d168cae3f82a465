/*
 * Lazily created shared instance that adds to per-event counters and stores strings in the app
 * data's common maps. It locks on the data object for every change.
 */
package app.dialog;

import android.content.Context;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import app.logging.Logger;

import java.util.Map;

/**
 * Counts named events into the common data of the app data, which is saved with it and sent by
 * the statistics update.
 */
public class EventStats
    {
    public static EventStats instance;

    public static EventStats getInstance()
        {
        // Created on the first call; later calls return the same object.
        if (instance == null)
            instance = new EventStats();
        return instance;
        }

    /** One occurrence of the event. */
    public void logEvent(Context context, J42ApplicationMain_DATA data, String eventName)
        {
        logEventCount(context, data, eventName, 1L);
        }

    /** Adds count to the event's counter. */
    public void logEventCount(Context context, J42ApplicationMain_DATA data, String eventName, long count)
        {
        synchronized (data)
            {
            // Locking on data matches CommonDataUpdater, which copies the maps under the same
            // lock. A missing event starts at 0, so with 3 stored and a count of 2 the counter
            // becomes 5.
            final Map<String, Long> counters = data.getJ42CommonDataCounters();
            final Long old = counters.get(eventName);
            counters.put(eventName, (old == null ? 0L : old) + count);
            }
        }

    /** Keeps the latest value under the key in the common data strings. */
    public void addDebugString(J42ApplicationMain_DATA data, String key, String value)
        {
        synchronized (data)
            {
            // A second value under the same key replaces the first.
            data.getJ42CommonDataStrings().put(key, value);
            }
        }

    /** A failure is logged and counted as an event. */
    public void reportError(Context context, J42ApplicationMain_DATA data, String eventName)
        {
        // The error is logged first, then counted once, like logEvent.
        Logger.logLine("J42ES0052W: " + eventName);
        logEvent(context, data, eventName);
        }
    }
