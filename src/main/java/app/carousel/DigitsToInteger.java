/*
 * Builds decimal text from the digits in order through DrawingUtils, parses it with
 * Integer.valueOf and casts it unchecked to T.
 */
package app.carousel;

import app.support.DrawingUtils;

public class DigitsToInteger<T> {
	@SuppressWarnings("unchecked")
	public T parseDigits(final int[] digits) {
		String decimalNumber = "";
		for (int index = 0; index != digits.length; index++) {
			decimalNumber = DrawingUtils.newBuilder(decimalNumber, "").append(digits[index]).toString();
		}
		return (T) Integer.valueOf(decimalNumber);
	}
}
