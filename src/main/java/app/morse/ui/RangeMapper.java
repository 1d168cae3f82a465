/*
 * Arguments alternate input and output bounds, lows first: mapRange(5, 0, 0, 10, 100) gives 50.
 * Equal input bounds never divide, since every value hits a clamp.
 */
package app.morse.ui;

/**
 * Maps value from [inLow, inHigh] onto [outLow, outHigh], held inside the bounds. Callers pass
 * equal in/out bounds, so it keeps a slider or stored value within its range.
 */
public class RangeMapper {
	public static double mapRange(double value, double inLow, double outLow, double inHigh, double outHigh) {
		if (value <= inLow) {
			return outLow;
		}
		if (value >= inHigh) {
			return outHigh;
		}
		return outLow + (value - inLow) * (outHigh - outLow) / (inHigh - inLow);
	}
}
