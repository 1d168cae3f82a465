/*
 * Keeps a public logging flag for subclasses; onDestroy writes one line with the runtime subclass
 * name only while the flag is set.
 */
package app.logging;

/**
 * Base of the tracked objects: remembers whether it logs.
 */
public abstract class TrackedBase {
	public boolean shouldLog;

	public TrackedBase(boolean active, boolean shouldLog) {
		this.shouldLog = shouldLog;
	}

	/** Called when the tracked object's owner is destroyed. */
	public void onDestroy() {
		if (shouldLog) {
			Logger.logLine("            J42ML0031D: onDestroy " + getClass().getSimpleName());
		}
	}
}
