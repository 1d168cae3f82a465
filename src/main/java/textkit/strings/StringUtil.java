/*
 * Builds a string of one repeated character; a count of zero or less gives an empty string.
 */
package textkit.strings;

public class StringUtil {
	/** count copies of c. */
	public static String repeat(int count, char c) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(c);
		}
		return sb.toString();
	}
}
