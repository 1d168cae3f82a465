/*
 * An immutable holder whose width is the string's char count, so a surrogate pair counts as two.
 */
package textkit.print;

/**
 * A text with its printed width (character count); prints as the text.
 */
public class MeasuredText {
	public final String text;

	public MeasuredText(String text) {
		this.text = text;
	}

	public int width() {
		return text.length();
	}

	@Override
	public String toString() {
		return text;
	}
}
