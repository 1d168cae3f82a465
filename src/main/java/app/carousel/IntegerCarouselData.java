package app.carousel;

import android.content.Context;

import java.util.ArrayList;

/**
 * Integer naming compatible carousel data.
 */

public class IntegerCarouselData extends CarouselData<Integer> {
	/**
	 * Constructor.
	 *
	 * @param context Context reference.
	 * @param numberOfCarousels int
	 * @param counts int[]
	 * @param labels String[]
	 * @param sizes int[]
	 * @param elements Integer[]
	 * @param currentPositions int[]
	 */
	public IntegerCarouselData(final Context context, final int numberOfCarousels, final int[] counts, final String[] labels, final int[] sizes, final Integer[] elements, final int[] currentPositions) {
		super(numberOfCarousels, sizes, currentPositions);

		this.labels = labels;

		// Build data set.
		final ArrayList<ArrayList<Integer>> rows = new ArrayList<>();
		final ArrayList<ArrayList<Boolean>> rowsFlag = new ArrayList<>();

		// Normalize rows.
		for (int currentRow = 0; currentRow != numberOfCarousels; currentRow++) {
			// Every carousel gets its own list with all elements in the same order;
			// currentPositions needs at least numberOfCarousels entries.
			final ArrayList<Integer> columns = new ArrayList<>();
			final ArrayList<Boolean> columnsFlag = new ArrayList<>();
			for (int currentColumn = 0; currentColumn != elements.length; currentColumn++) {
				columns.add(elements[currentColumn]);
				columnsFlag.add(false);
			}
			rows.add(columns);
			rowsFlag.add(columnsFlag);

			final int randomPosition = currentPositions[currentRow];
			currentPositions[currentRow] = randomPosition;
		}

		super.rows = rows;
		super.counts = counts;
		super.sizes = sizes;
		super.positions = currentPositions;
	}
}
