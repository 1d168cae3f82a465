/*
 * All printing happens in the constructor, so creating an instance writes the line; an indent of
 * zero or less adds no spaces.
 */
package textkit.print;

import java.io.PrintStream;

/**
 * Prints one log record on one line: indent, timing, location, message.
 */
public class RecordPrinter {
	public RecordPrinter(int indent, PrintStream out, String timing, String location, String message) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < indent; i++) {
			sb.append(' ');
		}
		out.println(sb.append(timing).append(location).append(' ').append(message));
	}
}
