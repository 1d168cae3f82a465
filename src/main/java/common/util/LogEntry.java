/*
 * Turns a stack trace into a log location: the frame at the given offset fills the entry's own
 * fields, and the next frame fills the caller fields. The static widths and entryCount are shared
 * by all entries and are not written by this class.
 */
package common.util;

/**
 * Class, method, file and line of one stack frame (the caller) and of the frame above it (the
 * caller's caller), as Logger prints them. The static widths are the widest values seen so far.
 */
public class LogEntry {
	public static int maxClassWidth;
	public static int maxCallerClassWidth;
	public static int maxMethodWidth;
	public static int maxCallerMethodWidth;
	public static int maxLineWidth;
	public static int maxFileWidth;
	public static int entryCount;

	public String className = "";
	public String fullClassName = "";
	public String methodName = "";
	public String line = "";
	public String fileName = "";
	public String callerClassName = "";
	public String callerMethodName = "";
	public String callerLine = "";
	public String timing = "";

	/** offset counts from this constructor's own frame (0). */
	public LogEntry(int offset) {
		// The Throwable is created in this constructor, so index 0 of its trace is this
		// constructor and offset 1 is whoever called it.
		this(offset, new Throwable().getStackTrace());
	}

	public LogEntry(int offset, StackTraceElement[] stackTrace) {
		// An offset past the end of the trace keeps the empty-string defaults instead of throwing;
		// the same holds for the caller fields one frame further.
		if (offset < stackTrace.length) {
			StackTraceElement el = stackTrace[offset];
			fullClassName = el.getClassName();
			className = simpleName(fullClassName);
			methodName = el.getMethodName();
			line = "" + el.getLineNumber();
			// getFileName returns null for a frame without a source file, and the concatenation
			// then stores the text "null".
			fileName = "" + el.getFileName();
		}
		if (offset + 1 < stackTrace.length) {
			StackTraceElement el = stackTrace[offset + 1];
			callerClassName = simpleName(el.getClassName());
			callerMethodName = el.getMethodName();
			callerLine = "" + el.getLineNumber();
		}
	}

	private static String simpleName(String name) {
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
