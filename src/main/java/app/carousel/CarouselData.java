package app.carousel;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.dialog.LocalizedResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for accessing carousel context.
 */
public abstract class CarouselData<T> {
	/**
	 * Defaults to endless: the adapter then reports Integer.MAX_VALUE items.
	 */
	public boolean infinite = true;
	public List<ArrayList<T>> rows;
	public String[] labels;
	public int[] counts, sizes, positions;
	/** One spacer width per column; no spacers while null. */
	public int[] spacings;
	public final int cacheSize;
	/**
	 * Neither constructor sets this; it must be filled before scrollTo is called.
	 */
	public RecyclerView[] carousels;
	public final SnapHelper[] snapHelpers;
	/**
	 * A new zeroed array; the caller's array is kept by reference in positions.
	 */
	public final int[] currentPositions;

	/**
	 * Constructor.
	 *
	 * @param numberOfCarousels int
	 * @param sizes int[]
	 * @param currentPositions int[]
	 * @param cacheSize int
	 */
	public CarouselData(final int numberOfCarousels, final int[] sizes, final int[] currentPositions, final int cacheSize) {
		super();

		LocalizedResources.getInstance();
		// Every carousel id used later must be below numberOfCarousels.
		this.snapHelpers = new SnapHelper[numberOfCarousels];
		this.currentPositions = new int[numberOfCarousels];

		this.sizes = sizes;
		this.positions = currentPositions;
		this.cacheSize = cacheSize;
	}

	/**
	 * Constructor with default cacheSize value.
	 *
	 * @param numberOfCarousels int
	 * @param sizes int[]
	 * @param currentPositions int[]
	 */
	public CarouselData(final int numberOfCarousels, final int[] sizes, final int[] currentPositions) {
		super();

		LocalizedResources.getInstance();
		this.snapHelpers = new SnapHelper[numberOfCarousels];
		this.currentPositions = new int[numberOfCarousels];

		this.sizes = sizes;
		this.positions = currentPositions;
		// Number of elements placed in cache.
		this.cacheSize = 50;
	}

	/**
	 * The scroll happens later on the UI thread; carouselId must index both carousels and
	 * positions.
	 */
	public void scrollTo(final Activity activity, final int carouselId, final int offset) {
		final CarouselView carousel = (CarouselView) this.carousels[carouselId];
		activity.runOnUiThread(new CarouselScrollTask(this, carousel, carouselId, offset, false));
	}
}
