/*
 * Holds a set of numeric render settings: Config keeps the integer and float values, and its
 * nested Parameter enum keeps one or more numeric ranges per value, plus a RandomSource built from
 * them. A Config starts from range minimums or fixed values, and randomize can then overwrite them
 * with draws from the Parameter sources. The ranges live on enum constants, so every Config in the
 * process shares them, and each set...MinMax method changes them for all instances at once.
 * toString prints the settings as setter calls that rebuild the same Config.
 */
package com.symevex.android42.types.mandelbrot;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Keep;

import errors.config.InvalidValueException;

import com.toolkit.common.util.RandomSource;
import app.math.MathUtils;

import java.io.Serializable;
import java.util.Random;

public class J42BufferedImage_MandelBrot extends BitmapDrawable {

//  ####################################################################################################################
//  ##### constants
//  ####################################################################################################################

  public static final int DEFAULT_VALUE = 0;

//  ####################################################################################################################
//  ##### static variables
//  ####################################################################################################################

  private static final Random RAND = new Random();

//  ####################################################################################################################
//  ##### static classes
//  ####################################################################################################################

  @Keep
  public static class Config implements Serializable {

//	////////////////////////////////////////////////////////////////////////////////////////////////////
//	// static inner class
//	////////////////////////////////////////////////////////////////////////////////////////////////////

	public enum Parameter {
	/**
	 * Each constant passes either one min/max pair or several [min, max] arrays. LOOP_COUNT hands
	 * a double[][] straight in as the varargs array, which gives two ranges, {2, 2} and {4, 6}.
	 * ITERATION_INCREMENT has five ranges and COLOR_BASE has three.
	 */
	FUNCTION_SET(0, 21)
	  , LOOP_COUNT(new double[][]{{2, 2}, {4, 6}})
	  , MAGNIFICATION(2, 5)
	  , FRACTAL_SET(0, 12)
	  , MODULIS_SQUARED_LIMIT(2, 2)
	  , ITERATION_MAX(5, 50)
	  , ITERATION_INCREMENT(new double[]{1, 2}, new double[]{1, 2}, new double[]{1, 20}, new double[]{1, 2}, new double[]{1, 2})
	  , COLOR_BASE(new double[]{0.1, 0.2}, new double[]{0.4, 0.6}, new double[]{0.7, 0.8})
	  ;

	  /**
	   * Public and mutable, because the set...MinMax methods replace it, and getMinimum reads only
	   * its first entry.
	   */
	  public double[][] ranges;
	  public RandomSource rand = null;

	  /**
	   * For two plain numbers Java picks the (double, double) overload, since varargs are tried
	   * last, so only array arguments come here directly.
	   */
	  Parameter(double[]... ranges) {
		this.ranges = ranges;
		rand = new RandomSource(RandomSource.Type.INTEGER_RANDOM, ranges);
	  }

	  /**
	   * Wraps the pair as a single range, e.g. FUNCTION_SET(0, 21) becomes {{0, 21}}.
	   */
	  Parameter(double min, double max) {
		this(new double[][]{{min, max}});
	  }

	  /**
	   * Returns only the first range's lower bound, e.g. 2 for LOOP_COUNT although its second
	   * range reaches 6, and 0.1 for COLOR_BASE. The result is boxed as Number so callers can
	   * choose intValue or floatValue.
	   */
	  public Number getMinimum() {
		return ranges[0][0];
	  }

	  public int nextValue() {
		return rand.nextInt();
	  }

	} // Parameter

//	////////////////////////////////////////////////////////////////////////////////////////////////////
//	// instance methods
//	////////////////////////////////////////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1L;

	public int functionSet = DEFAULT_VALUE;
	public int magnification = DEFAULT_VALUE;
	public int loopCount = DEFAULT_VALUE;
	public int modSquaredLimit = DEFAULT_VALUE;
	public int fractalSet = DEFAULT_VALUE;
	public int iterationMax = DEFAULT_VALUE;
	public double minMax = DEFAULT_VALUE;
	public int iterationIncrement = DEFAULT_VALUE;
	public float colorBase360Private = DEFAULT_VALUE;
	public float edgeGradientLevel = DEFAULT_VALUE;
	public float fractalBodyGradientLevel = DEFAULT_VALUE;

	/**
	 * Four fields start at range minimums (0, 2, 2, 2) and the rest at fixed values. randomize
	 * runs only after every default is set, so an exception from it aborts construction.
	 */
	public Config(boolean randomize) {
	  super();
	  functionSet = Parameter.FUNCTION_SET.getMinimum().intValue();
	  magnification = Parameter.MAGNIFICATION.getMinimum().intValue();
	  loopCount = Parameter.LOOP_COUNT.getMinimum().intValue();
	  modSquaredLimit = Parameter.MODULIS_SQUARED_LIMIT.getMinimum().intValue();
	  fractalSet = DEFAULT_VALUE;
	  iterationMax = 50;
	  minMax = 2;
	  iterationIncrement = 1;
	  edgeGradientLevel = 0.5f;
	  fractalBodyGradientLevel = 0.5f;
	  // The 0.1 minimum goes through setColorBase, which range-checks it and stores the mapRange
	  // result, rather than being written to the field directly.
	  setColorBase(Parameter.COLOR_BASE.getMinimum().floatValue());
	  if (randomize) {
		this.randomize();
	  }
	}

	public String getStatusString(J42BufferedImage_MandelBrot mandelBrot) {
	  StringBuilder returnBuilder = new StringBuilder().append("").append("  ");
	  // no status can be read from the image, so this always fails
	  throw new NullPointerException();
	}

	public int getFunctionSet() {
	  return functionSet;
	}

	/**
	 * Replaces the ranges and rebuilds the RandomSource on the shared FUNCTION_SET constant, as
	 * the other set...MinMax methods do for their own constants. The current functionSet value is
	 * left alone, and every Config's later randomize call uses the new ranges.
	 */
	public void setFunctionSetMinMax(double[]... ranges) {
	  Parameter p = Parameter.FUNCTION_SET;
	  p.ranges = ranges;
	  p.rand = new RandomSource(RandomSource.Type.INTEGER_RANDOM, ranges);
	}

	public void setFunctionSet(int functionSet) {
	  this.functionSet = functionSet;
	}

	public int getMagnification() {
	  return magnification;
	}

	public void setMagnificationMinMax(double[]... ranges) {
	  Parameter p = Parameter.MAGNIFICATION;
	  p.ranges = ranges;
	  p.rand = new RandomSource(RandomSource.Type.INTEGER_RANDOM, ranges);
	}

	public void setMagnification(int magnification) {
	  this.magnification = magnification;
	}

	public int getLoopCount() {
	  return loopCount;
	}

	public void setLoopCountMinMax(double[]... ranges) {
	  Parameter p = Parameter.LOOP_COUNT;
	  p.ranges = ranges;
	  p.rand = new RandomSource(RandomSource.Type.INTEGER_RANDOM, ranges);
	}

	public void setLoopCount(int loopCount) {
	  this.loopCount = loopCount;
	}

	public int getModulusSquaredLimit() {
	  return modSquaredLimit;
	}

	/**
	 * Values below 2 throw InvalidValueException and leave the field unchanged, e.g. 1 is rejected
	 * and 2 is accepted.
	 */
	public void setModulusSquaredLimit(int modSquaredLimit) {
	  if (modSquaredLimit < 2) {
		throw new InvalidValueException("ModulusLimitMultiplier must be >= 2.");
	  }
	  this.modSquaredLimit = modSquaredLimit;
	}

	public int getFractalSet() {
	  return fractalSet;
	}

	public void setFractalSetMinMax(double[]... ranges) {
	  Parameter p = Parameter.FRACTAL_SET;
	  p.ranges = ranges;
	  p.rand = new RandomSource(RandomSource.Type.INTEGER_RANDOM, ranges);
	}

	public void setFractalSet(int fractalSet) {
	  this.fractalSet = fractalSet;
	}

	public int getIterationMax() {
	  return iterationMax;
	}

	public void setIterationMaxMinMax(double[]... ranges) {
	  Parameter p = Parameter.ITERATION_MAX;
	  p.ranges = ranges;
	  p.rand = new RandomSource(RandomSource.Type.INTEGER_RANDOM, ranges);
	}

	public void setIterationMax(int iterationMax) {
	  this.iterationMax = iterationMax;
	}

	public int getIterationIncrement() {
	  return iterationIncrement;
	}

	public void setIterationIncrementMinMax(double[]... ranges) {
	  Parameter p = Parameter.ITERATION_INCREMENT;
	  p.ranges = ranges;
	  p.rand = new RandomSource(RandomSource.Type.INTEGER_RANDOM, ranges);
	}

	public void setIterationIncrement(int iterationIncrement) {
	  this.iterationIncrement = iterationIncrement;
	}

	public float getEdgeGradientLevel() {
	  return edgeGradientLevel;
	}

	public void setEdgeGradientLevel(float edgeGradientLevel) {
	  this.edgeGradientLevel = edgeGradientLevel;
	}

	public float getFractalBodyGradientLevel() {
	  return fractalBodyGradientLevel;
	}

	public void setFractalBodyGradientLevel(float fractalBodyGradientLevel) {
	  this.fractalBodyGradientLevel = fractalBodyGradientLevel;
	}

	public float getColorBase360() {
	  return colorBase360Private;
	}

	public void setColorBase(float zeroOneScaleColorBase) {

	  // The range 0..1 includes both ends, and anything outside it throws before the stored value
	  // changes.
	  if (zeroOneScaleColorBase < 0f || zeroOneScaleColorBase > 1f) {
		throw new IllegalStateException("colorBase is out of range:" + zeroOneScaleColorBase);
	  }

	  // The stored value is the mapRange result for the bounds 0..1 to 0..360, and getColorBase360
	  // returns it unchanged.
	  colorBase360Private = (float)MathUtils.mapRange(zeroOneScaleColorBase, 0.0, 1.0, 0.0, 360.0);
	}

	/**
	 * Each setter runs as soon as its value is drawn. If setModulusSquaredLimit or setColorBase
	 * throws, the fields set before it keep their new values and the later ones, including
	 * magnification, keep their old ones.
	 */
	public void randomize() {
	  setFunctionSet(Parameter.FUNCTION_SET.nextValue());
	  setLoopCount(Parameter.LOOP_COUNT.nextValue());
	  setFractalSet(Parameter.FRACTAL_SET.nextValue());
	  setModulusSquaredLimit(Parameter.MODULIS_SQUARED_LIMIT.nextValue());
	  setIterationIncrement(Parameter.ITERATION_INCREMENT.nextValue());
	  setIterationMax(Parameter.ITERATION_MAX.nextValue());
	  // Uses nextFloat on the RandomSource rather than nextValue, because setColorBase takes a
	  // float and nextValue returns an int.
	  setColorBase(Parameter.COLOR_BASE.rand.nextFloat());

	  setMagnification(Parameter.MAGNIFICATION.nextValue());
	}
	public String _toString() {
	  return "J42MB0970I: todo PropertiesProducer.autoToStringProtected(this)";
	}

	@Override
	public String toString() {
	  // Calls mapRange with the bounds swapped, which turns the stored value back to the 0..1
	  // scale that setColorBase accepts.
	  float colorBase = (float) MathUtils.mapRange(getColorBase360(), 0.0, 360.0, 0.0, 1.0);
	  // Each line is a setter call, and the colour base gets an f suffix so it reads as a float
	  // literal; minMax is not printed.
	  return "\nconfig.setFunctionSet(" + functionSet + ");"
	  	+ "\nconfig.setMagnification(" + magnification + ");"
	  	+ "\nconfig.setLoopCount(" + loopCount + ");"
	  	+ "\nconfig.setModulusSquaredLimit(" + modSquaredLimit + ");"
	  	+ "\nconfig.setFractalSet(" + fractalSet + ");"
	  	+ "\nconfig.setIterationMax(" + iterationMax + ");"
	  	+ "\nconfig.setIterationIncrement(" + iterationIncrement + ");"
	  	+ "\nconfig.setColorBase(" + colorBase + "f);"
	  	+ "\nconfig.setEdgeGradientLevel(" + edgeGradientLevel + ");"
	  	+ "\nconfig.setFractalBodyGradientLevel(" + fractalBodyGradientLevel + ");\n";
	}
  }

}
