/*
 * Draws random numbers from several ranges, picking the range uniformly first and then the value
 * inside it, all from one shared Random.
 */
package com.toolkit.common.util;

import java.util.Random;

/**
 * One shared random generator; an instance draws from one of its {min, max} ranges, picked at random.
 */
public class RandomSource {
	public static final Random random = new Random();

	public enum Type { INTEGER_RANDOM }

	public double[][] ranges;

	public RandomSource(Type type, double[][] ranges) {
		this.ranges = ranges;
	}

	/** A whole number from min to max, both included, of one of the ranges. */
	public int nextInt() {
		double[] range = ranges[random.nextInt(ranges.length)];
		// Both bounds are cut to int first, so {2.0, 5.9} gives 2 plus nextInt(4), a value from 2
		// to 5. A max below min makes the bound zero or negative, and Random.nextInt then throws.
		return (int) range[0] + random.nextInt((int) range[1] - (int) range[0] + 1);
	}

	/** A number from min up to max of one of the ranges. */
	public float nextFloat() {
		double[] range = ranges[random.nextInt(ranges.length)];
		return (float) (range[0] + random.nextDouble() * (range[1] - range[0]));
	}
}
