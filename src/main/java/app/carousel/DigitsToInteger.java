package app.carousel;

import app.util.DrawingUtils;

public class DigitsToInteger {
	/**
	 * Joins digits as decimal text, e.g. {1, 0, 5} gives 105; values beyond int range throw
	 * NumberFormatException.
	 */
	public Object parseDigits(final int[] digits) {
		String decimalNumber = "";
		for (int index = 0; index != digits.length; index++) {
			decimalNumber = DrawingUtils.concatBuilder(decimalNumber, "").append(digits[index]).toString();
		}
		return Integer.parseInt(decimalNumber);
	}
}
