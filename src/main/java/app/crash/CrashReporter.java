/*
 * Static, synchronized bounded logs. Every line is printed to standard output and stored, thrown
 * objects are stored too, and each list is capped.
 */
package app.crash;

import java.util.ArrayList;
import java.util.List;

/**
 * Where Logger's lines and exception records go. There is no crash service: each line is printed
 * and the latest lines and exceptions are kept, as a crash log would keep them.
 */
public class CrashReporter {
	/** How many lines and exceptions are kept; older ones are dropped. */
	public static final int KEEP = 500;
	public static final List<String> lines = new ArrayList<String>();
	public static final List<Throwable> exceptions = new ArrayList<Throwable>();

	public static synchronized void log(String line) {
		System.out.println(line);
		lines.add(line);
		// When a list reaches 501 entries, the oldest one at index 0 is removed, so at most KEEP
		// entries remain.
		if (lines.size() > KEEP) {
			lines.remove(0);
		}
	}

	public static synchronized void recordException(Throwable t) {
		exceptions.add(t);
		if (exceptions.size() > KEEP) {
			exceptions.remove(0);
		}
	}
}
