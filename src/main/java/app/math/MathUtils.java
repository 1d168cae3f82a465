/*
 * No clamping: values outside the input range extrapolate, e.g. mapRange(15, 0, 10, 0, 100) gives
 * 150.
 */
package app.math;

/**
 * Linear map of value from [inMin, inMax] onto [outMin, outMax].
 */
public class MathUtils {
	public static double mapRange(double value, double inMin, double inMax, double outMin, double outMax) {
		return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
	}
}
