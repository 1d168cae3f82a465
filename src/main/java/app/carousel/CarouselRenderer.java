package app.carousel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Manages views on the carousel.
 */

public abstract class CarouselRenderer {
	public CarouselRenderer() {
	}

	/**
	 * Called with the raw adapter position, which in endless mode can far exceed the item count.
	 */
	public abstract ViewType getViewType(final int carouselId, final int index);

	public enum ViewType {
		/**
		 * Add constants only at the end: ordinals serve as RecyclerView view types and
		 * CarouselView sets pool limits for types 0 to 4.
		 */
		UNKNOWN, TEXTVIEW_LED, COLOR_DRAWABLE, CUSTOM;

		/**
		 * Recovers the original viewType.
		 *
		 * @param value int
		 * @return ViewType
		 */
		public static ViewType fromOrdinal(final int value) {
			// Any unmatched value, negative included, yields UNKNOWN instead of throwing.
			ViewType match = UNKNOWN;
			final ViewType[] values = ViewType.values();
			for (int current = 0; current < values.length; current++) {
				if (values[current].ordinal() == value) {
					match = values[current];
					break;
				}
			}
			return match;
		}
	}

	/**
	 * Called after every bind, with the index already reduced modulo the item count.
	 */
	public abstract void bindItem(final int carouselId, final int index, final List<?> dataSet, final RecyclerView carousel, final CarouselViewHolder carouselViewHolder, final RecyclerView.Adapter<?> adapter);

	/**
	 * Binds the data at the given position to a custom view.
	 *
	 * @param context Context
	 * @param carouselId int
	 * @param index int
	 * @param carouselViewHolder CarouselViewHolder
	 * @param bindMatrix List
	 */
	public abstract void bindCustomView(final Context context, final int carouselId, final int index, final CarouselViewHolder carouselViewHolder, final List<?> bindMatrix);

	/**
	 * Creates a custom view for the carousel.
	 *
	 * @param context Context
	 * @param carouselId int
	 * @return View
	 */
	public abstract View createCustomView(final Context context, final int carouselId);
}
