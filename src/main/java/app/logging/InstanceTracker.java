/*
 * Keeps a static list of live instance IDs that every subclass shares. Each constructor appends a
 * new ID and resets LeakCanary's watch duration. finalize removes that ID and reports a crash
 * while more than two IDs remain. onDestroy schedules a garbage collection so that pending
 * finalizers get a chance to run.
 */
package app.logging;

import app.morse.ui.DelayedRunner;

import app.common.LogMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leakcanary.AppWatcher;

/**
 * Counts the living instances and reports when more than two of them are still alive.
 */
public abstract class InstanceTracker extends TrackedBase {
	//---[ fields ]--------------------------------------------------------------------------------------------------------------------------------------
	public static List<Integer>	instances		     = Collections.synchronizedList(new ArrayList<Integer>());
	/**
	 * Last ID handed out, shared by all subclasses. It starts at 0, so the first instance gets 1,
	 * and it only grows, so IDs are never reused.
	 */
	public static int				instanceCount	   = 0;
	public        int			   	instanceId		   = 0;
	
	//---[ constructor ]---------------------------------------------------------------------------------------------------------------------------------
	public InstanceTracker(boolean active, boolean shouldLog) {
		super(active, shouldLog);

		instanceCount++;
		instanceId = instanceCount;
		instances.add(instanceCount);

	  // ... same config, but with 1000 * 60 ms as its duration ....
		AppWatcher.Config config = AppWatcher.getConfig();
		// Rebuilds the current config, passing every flag through unchanged and replacing only the
		// duration with 60,000 ms; each construction repeats this.
		AppWatcher.setConfig(new AppWatcher.Config(config.getWatchActivities(), config.getWatchFragments(), config.getWatchFragmentViews(), config.getWatchViewModels(), 1000 * 60, AppWatcher.getConfig().getEnabled()));
	}
	
	@Override public void finalize() throws Throwable {
		super.finalize();

		// Integer.valueOf selects remove(Object) instead of remove(int index), so the element
		// equal to this ID is removed rather than the one at that position.
		instances.remove(Integer.valueOf(instanceId));
		// Checked after removal. With [1,2,3,4] and instance 2 finalized, [1,3,4] remains, its
		// size is 3, and a report is sent.
		if (instances.size() > 2) {
			Logger.reportCrash(new LogMessage("J42ML0074D: J42LeakDetect. instanceCounters:" + instances));
		}
	}

	//---[ overrides ]-----------------------------------------------------------------------------------------------------------------------------------
	@Override public void onDestroy() {
	  // ... check whether memory can be freed ....
		DelayedRunner.runLater(10L, () -> {
			System.gc();
			Logger.logLine("            J42LeakDetect:    GC:" + 3000L);
		});

		super.onDestroy();
	}
}
