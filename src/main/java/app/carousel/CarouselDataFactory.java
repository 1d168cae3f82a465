/*
 * Builds a default data set for one carousel, which CarouselView uses when it is given no data.
 * With resources, it reads the ids of the platform's public drawable and mipmap resources by
 * reflection and wraps them in an IntegerCarouselData. Without them, it builds an
 * ObjectCarouselData whose only row is empty.
 */
package app.carousel;

import android.R;
import android.content.Context;
import android.view.View;

import app.support.DrawingUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Builds default data used to construct a carousel.
 */

public class CarouselDataFactory {
	public final CarouselData data;

	/**
	 * Constructor.
	 *
	 * @param context Context reference.
	 * @param useResources boolean
	 */
	public CarouselDataFactory(final Context context, final boolean useResources) {
		if (useResources) {
			new Random();

			// Collect the ids of all framework drawable and mipmap resources.
			final List<Integer> iconIds = new ArrayList<>();
			// Any exception stops the reading and is logged, and the ids collected so far are
			// still used.
			try {
				final Field[] fields = R.drawable.class.getFields();
				for (int index = 0; index < fields.length; index++) {
					final Field field = fields[index];
					// These resource fields are static, so getInt ignores its object argument.
					final int intValue = field.getInt(field);
					iconIds.add(intValue);
				}
				final Field[] fields2 = R.mipmap.class.getFields();
				for (int index = 0; index < fields2.length; index++) {
					final Field field = fields2[index];
					final int intValue = field.getInt(field);
					iconIds.add(intValue);
				}
			}
			catch (final Exception e) {
				DrawingUtils.logError("J42WS0496E:", e);
			}

			final Integer[] drawables = iconIds.toArray(new Integer[0]);
			final int[] drawablePresent = new int[] {0};

			final int[] sizes = new int[] {100};

			final int[] counts = new int[] {1};

			final String[] labels = new String[] {"x10"};

			// Build data set.
			this.data = new IntegerCarouselData(context, 1, counts, labels, sizes, drawables, drawablePresent);
		}
		else {
			// The element array has no rows, so the ObjectCarouselData loop adds an empty row for
			// the single carousel.
			final int[] sizes = new int[] {10};
			final int[] drawablePosition = new int[] {0};
			final int[] counts = new int[] {1};
			final String[] labels = new String[] {"x10"};

			// Build data set.
			this.data = new ObjectCarouselData(context, 1, counts, labels, sizes, new View[0][], drawablePosition, 10);
		}
	}
}
