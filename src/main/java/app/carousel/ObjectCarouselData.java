package app.carousel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One constructor copies a per-carousel element array into new lists, the other keeps a ready list
 * of rows.
 */
public class ObjectCarouselData extends CarouselData<Object> {
	/**
	 * Constructor.
	 *
	 * @param context Context reference.
	 * @param numberOfCarousels int
	 * @param counts int[]
	 * @param labels String[]
	 * @param sizes int[]
	 * @param elements Object[]
	 * @param currentPositions int[]
	 * @param cacheSize int
	 */
	public ObjectCarouselData(final Context context, final int numberOfCarousels, final int[] counts, final String[] labels, final int[] sizes, final Object[][] elements, final int[] currentPositions, final int cacheSize) {
		super(numberOfCarousels, sizes, currentPositions, cacheSize);

		this.labels = labels;

		// Build data set.
		final ArrayList<ArrayList<Object>> rows = new ArrayList<>();

		// Normalize rows.
		for (int currentRow = 0; currentRow != numberOfCarousels; currentRow++) {
			final ArrayList<Object> columns = new ArrayList<>();

			// A carousel without a row in elements, or with a null row, gets an empty list instead
			// of failing.
			for (int currentColumn = 0; elements.length > currentRow && elements[currentRow] != null && currentColumn != elements[currentRow].length; currentColumn++) {
				columns.add(elements[currentRow][currentColumn]);
			}
			rows.add(columns);

			final int randomPosition = currentPositions[currentRow];
			currentPositions[currentRow] = randomPosition;
		}

		super.rows = rows;
		super.counts = counts;
		super.sizes = sizes;
		super.positions = currentPositions;
	}

	/**
	 * Constructor.
	 *
	 * @param context Context reference.
	 * @param numberOfCarousels int
	 * @param counts int[]
	 * @param labels String[]
	 * @param sizes int[]
	 * @param rows List
	 * @param currentPositions int[]
	 * @param cacheSize int
	 */
	public ObjectCarouselData(final Context context, final int numberOfCarousels, final int[] counts, final String[] labels, final int[] sizes, final List<ArrayList<Object>> rows, final int[] currentPositions, final int cacheSize) {
		super(numberOfCarousels, sizes, currentPositions, cacheSize);

		this.labels = labels;

		// Normalize rows.
		for (int currentRow = 0; currentRow != numberOfCarousels; currentRow++) {
			final int randomPosition = currentPositions[currentRow];
			currentPositions[currentRow] = randomPosition;
		}

		// Kept as given, not copied; it needs an entry for every carousel id used later.
		super.rows = rows;
		super.counts = counts;
		super.sizes = sizes;
		super.positions = currentPositions;
	}
}
