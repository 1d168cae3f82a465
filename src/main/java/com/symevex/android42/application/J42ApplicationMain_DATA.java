/*
 * Holds app-wide saved data: theme choice, consent flag, hint bookkeeping, seen developer messages
 * and the statistics counters and strings. writeExternal and readExternal handle exactly the same
 * fields in the same order, so a new field must be added to both at the same position, before the
 * hooks. saveState and the put methods with save write the whole store. restoreState reads nothing
 * back, and transient fields are filled again at run time.
 */
package com.symevex.android42.application;

import android.app.Activity;
import android.content.Context;

import app.common.LogMessage;
import app.dialog.DevMessageStore;
import app.logging.Logger;
import app.morse.ui.IntentLauncher;
import app.ui.threads.ThreadGate;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Base of the application data store. It is Externalizable: its own fields are written first, then
 * the subclass writes its fields through the app_writeExternal/app_readExternal hooks.
 * The store is kept in the app's private storage by IntentLauncher.
 */
public class J42ApplicationMain_DATA implements Externalizable {
	/**
	 * Externalizable classes still have this value checked when a stored stream is read, so
	 * changing it makes saved stores unreadable.
	 */
	private static final long serialVersionUID = 202104120001L;

	/** Remote configuration keys; the subclass gives their default values. */
	public enum ConfigKey {
		TOP_AREA_MESSAGE, BIRTH_YEAR, BIRTH_MONTH, BIRTH_DAY, EMAIL_TO_FEATURE, EMAIL_TO_PROBLEM
	}

	/** Data files the app reads. */
	public enum DataFileType {
		MESSAGES
	}

	// ---[ not saved: rebuilt each run ]---
	/** Opened once the developer messages have been looked for. */
	public transient ThreadGate developerMessagesThreadGate;
	/** Developer messages of this build, null until loaded. */
	public transient DevMessageStore.DevMessageList developerMessagesInfo;

	// ---[ saved ]---
	private int debugValue = 0;
	private int colorIndex = 0;
	private boolean colorIsDarkGradient = false;
	private boolean isConsentFormAvailable = false;
	/** Set when the user asked for no more hints. */
	private boolean hintsStopped = false;
	/** Per hint key: when it was last shown (ms). */
	private HashMap<String, Long> hintShownMs = new HashMap<String, Long>();
	/** Per hint key: how many times it was asked for. */
	private HashMap<String, Integer> hintCalls = new HashMap<String, Integer>();
	/** Keys of the developer messages the user has seen. */
	private HashSet<Long> viewedDeveloperMessages = new HashSet<Long>();
	/** Common event counters, sent with the statistics and cleared once sent. */
	private HashMap<String, Long> commonDataCounters = new HashMap<String, Long>();
	/** Common strings, sent with the statistics and cleared once sent. */
	private HashMap<String, String> commonDataStrings = new HashMap<String, String>();

	/**
	 * Externalizable needs a public no-argument constructor; readExternal fills the fields after
	 * it runs.
	 */
	public J42ApplicationMain_DATA() {
	}

	/** Builds a store of the given class with the constructor taking types and args. */
	public static J42ApplicationMain_DATA createInstance(Class<?> type, Class<?>[] types, Object[] args) {
		try {
			// type must be this class or a subclass with a public constructor that matches types
			// exactly. Any failure, including an exception inside the constructor, is rethrown as
			// a LogMessage with the cause.
			return (J42ApplicationMain_DATA) type.getConstructor(types).newInstance(args);
		} catch (Exception e) {
			throw new LogMessage("J42AD0071E: Cannot create data store " + type.getName(), e);
		}
	}

	public Map<String, Object> getRemoteConfigDefaults() {
		// Returns a new empty map on each call; the base class gives no defaults.
		return new HashMap<String, Object>();
	}

	public int getDebugValue() {
		return debugValue;
	}

	public void setDebugValue(int value) {
		debugValue = value;
	}

	/** Hook for the subclass's own fields; the base writes nothing more. */
	public void app_writeExternal(ObjectOutput out) throws IOException {
	}

	/** Hook for the subclass's own fields. */
	public void app_readExternal(ObjectInput in) {
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// This order is the stored format, and readExternal must follow it step by step.
		out.writeInt(debugValue);
		out.writeInt(colorIndex);
		out.writeBoolean(colorIsDarkGradient);
		out.writeBoolean(isConsentFormAvailable);
		out.writeBoolean(hintsStopped);
		// The maps are written as whole objects, so their keys and values go through normal Java
		// serialization.
		out.writeObject(hintShownMs);
		out.writeObject(hintCalls);
		out.writeObject(viewedDeveloperMessages);
		out.writeObject(commonDataCounters);
		out.writeObject(commonDataStrings);
		app_writeExternal(out);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		debugValue = in.readInt();
		colorIndex = in.readInt();
		colorIsDarkGradient = in.readBoolean();
		isConsentFormAvailable = in.readBoolean();
		hintsStopped = in.readBoolean();
		// These casts are unchecked, so a stored map holding other types fails only later, when
		// its entries are used.
		hintShownMs = (HashMap<String, Long>) in.readObject();
		hintCalls = (HashMap<String, Integer>) in.readObject();
		viewedDeveloperMessages = (HashSet<Long>) in.readObject();
		commonDataCounters = (HashMap<String, Long>) in.readObject();
		commonDataStrings = (HashMap<String, String>) in.readObject();
		// The hook runs after every base field, so the subclass reads from exactly where the base
		// left the stream.
		app_readExternal(in);
	}

	/** Keeps the store in the app's private storage when a screen pauses. */
	public void saveState(Activity activity, String reason, String eventName) {
		Logger.logLine("J42AD0131D: Save data. reason:" + reason + " event:" + eventName);
		// Saves the whole store through the application context, not only the data of the paused
		// screen.
		IntentLauncher.saveActivityData(activity.getApplicationContext(), this);
	}

	/**
	 * Called when a screen comes back. The store stays in memory for the whole process and every
	 * screen shares it, so it is already current: nothing is read back.
	 */
	public void restoreState(Activity activity, String reason, String eventName) {
		Logger.logLine("J42AD0141D: Data in use. reason:" + reason + " event:" + eventName);
	}

	// ---[ theme ]---

	public int getColorIndex(Activity activity) {
		return colorIndex;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public boolean getColorIsDarkGradient(Activity activity) {
		return colorIsDarkGradient;
	}

	// ---[ consent ]---

	public boolean getIsConsentFormAvailable() {
		return isConsentFormAvailable;
	}

	public void setIsConsentFormAvailable(boolean available) {
		isConsentFormAvailable = available;
	}

	// ---[ hints ]---

	/**
	 * Tells whether the hint under key should show now, and counts the request: each call adds
	 * step to the key's count; the hint is due once the count reaches minCalls and intervalMs has
	 * passed since it last showed. After stopHints only ignoreStop requests are due.
	 */
	public boolean isHintNeeded(Activity activity, boolean ignoreStop, String key, int minCalls, long intervalMs, int step) {
		Integer calls = hintCalls.get(key);
		// The count goes up even when the hint is stopped or not due. With minCalls 3 and step 1,
		// the first two calls return false and the third may return true.
		int count = (calls == null ? 0 : calls) + step;
		hintCalls.put(key, count);
		if (hintsStopped && !ignoreStop) {
			return false;
		}
		Long last = hintShownMs.get(key);
		long now = System.currentTimeMillis();
		// If a hint was shown at time t with an interval of 60000 ms, a request at t + 1000 is
		// refused. A hint never shown before has no last time, so only minCalls decides.
		if (count < minCalls || (last != null && now - last < intervalMs)) {
			return false;
		}
		// The time is stored only when the hint is shown, so the interval always counts from the
		// last real showing.
		hintShownMs.put(key, now);
		return true;
	}

	public void stopHints(Activity activity) {
		hintsStopped = true;
	}

	/** Hints show again from the start. */
	public void resetHints(Context context) {
		hintsStopped = false;
		hintShownMs.clear();
		hintCalls.clear();
	}

	// ---[ developer messages ]---

	public boolean _isDeveloperMessageNew(long key) {
		// An unknown key counts as new.
		return !viewedDeveloperMessages.contains(key);
	}

	public void _setDeveloperMessageViewed(long key) {
		viewedDeveloperMessages.add(key);
	}

	// ---[ common data for the statistics ]---

	/** The live counters; event counts are added here. */
	public HashMap<String, Long> getJ42CommonDataCounters() {
		// Returns the live map, so changes by callers go straight into the store and are written
		// at the next save.
		return commonDataCounters;
	}

	/** The live strings; debug strings are put here. */
	public HashMap<String, String> getJ42CommonDataStrings() {
		return commonDataStrings;
	}

	/** Replaces the counters; save keeps the store in private storage at once. */
	public void putJ42CommonDataCounters(Context context, HashMap<String, Long> counters, boolean save) {
		// The caller's map is kept as it is, not copied, so later changes to it show up in the
		// store.
		commonDataCounters = counters;
		if (save) {
			IntentLauncher.saveActivityData(context.getApplicationContext(), this);
		}
	}

	/** Replaces the strings; save keeps the store in private storage at once. */
	public void putJ42CommonDataStrings(Context context, HashMap<String, String> strings, boolean save) {
		commonDataStrings = strings;
		if (save) {
			IntentLauncher.saveActivityData(context.getApplicationContext(), this);
		}
	}
}
