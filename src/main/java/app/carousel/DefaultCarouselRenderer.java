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
	 * @param index int
	 * @return ViewType
	 */
	@Override
	public ViewType getViewType(final int carouselId, final int index) {
		// Every position is CUSTOM and createCustomView returns null, so the adapter shows its
		// error text view for every item.
		return ViewType.CUSTOM;
	}

	/**
	 * Default implementation of values to display in rows and carousels.
	 *
	 * @param carouselId int
	 * @param index int
	 * @param dataSet List<T>
	 * @param carousel RecyclerView
	 * @param carouselViewHolder CarouselViewHolder
	 * @param adapter RecyclerView.Adapter<?>
	 */
	@Override
	public void bindItem(final int carouselId, final int index, final List<?> dataSet, final RecyclerView carousel, final CarouselViewHolder carouselViewHolder, final RecyclerView.Adapter<?> adapter) {
	}

	/**
	 * Default implementation is empty as the data type is unknown.
	 */
	@Override
	public void bindCustomView(final Context context, final int carouselId, final int index, final CarouselViewHolder carouselViewHolder, final List<?> bindMatrix) {
	}

	/**
	 * Default implementation provides no view as the data type is unknown.
	 */
	@Override
	public View createCustomView(final Context context, final int carouselId) {
		return null;
	}
}
