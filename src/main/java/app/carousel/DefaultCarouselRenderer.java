package app.carousel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Null object to manage views on the carousel.
 */

public class DefaultCarouselRenderer extends CarouselRenderer {
	public DigitsToInteger indexParser = new DigitsToInteger();

	public DefaultCarouselRenderer() {
		super();
	}

	/**
	 * Provide the default type for set of requirements in carousels.
	 *
	 * @param carouselId int
	 * @param maximumColumnCount int
	 * @return ViewType
	 */
	@Override
	public ViewType getViewType(final int carouselId, final int maximumColumnCount) {
		// Every position is CUSTOM and createCustomView returns null, so the adapter shows its
		// error text view for every item.
		return ViewType.CUSTOM;
	}

	/**
	 * Default implementation of values to display in rows and carousels.
	 *
	 * @param carouselId int
	 * @param numberOfCarousels int
	 * @param dataSet List<T>
	 * @param carousel RecyclerView
	 * @param carouselViewHolder CarouselViewHolder
	 * @param adapter RecyclerView.Adapter<?>
	 */
	@Override
	public void bindItem(final int carouselId, final int numberOfCarousels, final List<?> dataSet, final RecyclerView carousel, final CarouselViewHolder carouselViewHolder, final RecyclerView.Adapter<?> adapter) {
	}

	/**
	 * Default implementation is empty as the data type is unknown.
	 */
	@Override
	public void bindCustomView(final Context context, final int carouselId, final int numberOfCarousels, final CarouselViewHolder carouselViewHolder, final List<?> bindMatrix) {
	}

	/**
	 * Default implementation provides no view as the data type is unknown.
	 */
	@Override
	public View createCustomView(final Context context, final int carouselId) {
		return null;
	}
}
