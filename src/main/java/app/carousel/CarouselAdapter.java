package app.carousel;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselRenderer.ViewType;
import app.morse.ui.AppConstants;
import app.support.DrawingUtils;
import app.views.ViewCloner;

import java.util.List;

/**
 * Adapts a data set to a set of views that can be presented within a carousel.
 */

public class CarouselAdapter extends RecyclerView.Adapter {
	/**
	 * Both views serve only as templates: every new holder gets its own copy from
	 * ViewCloner.cloneView.
	 */
	public final View imageView, textView;
	public final List items;
	public final CarouselView.CarouselState state;
	public final CarouselRenderer renderer;
	public final CarouselData data;
	public final int width;
	public final int carouselId;
	/**
	 * Handed to the renderer on every bind; it starts as this adapter but is public and can be
	 * replaced.
	 */
	public RecyclerView.Adapter<?> selfAdapter = this;

	/**
	 * Constructor.
	 *
	 * @param state CarouselState
	 * @param renderer CarouselRenderer
	 * @param carouselId int
	 * @param imageView View
	 * @param textView View
	 * @param width int
	 * @param items List
	 * @param data CarouselData
	 */
	public CarouselAdapter(final CarouselView.CarouselState state, final CarouselRenderer renderer, final int carouselId, final View imageView, final View textView, final int width, final List items, final CarouselData data) {
		super();

		this.state = state;
		this.renderer = renderer;
		this.carouselId = carouselId;
		this.imageView = imageView;
		this.textView = textView;
		this.width = width;
		this.items = items;
		this.data = data;
	}

	/**
	 * Provide the item count to perform continuous scrolling in the selected carousel.
	 *
	 * @return int
	 */
	@Override
	public int getItemCount() {
		// The huge count makes the list endless; onBindViewHolder maps each position back with a
		// modulo, e.g. position 13 over 5 items shows item 3. An empty list has nothing to repeat.
		if (this.data.infinite == true && this.items.size() > 0) {
			// Support continuous scrolling.
			return Integer.MAX_VALUE;
		}
		else {
			// Finite scrolling.
			return this.items.size();
		}
	}

	/**
	 * Provide a view type to identify the carousel view to add in this position.
	 *
	 * @param position int
	 * @return int
	 */
	@Override
	public int getItemViewType(final int position) {
		// Correctly interpret the current view type.
		final ViewType viewType = this.renderer != null ? this.renderer.getViewType(this.carouselId, position) : ViewType.UNKNOWN;
		// The ordinal is the RecyclerView view type and is turned back with fromOrdinal, so
		// reordering ViewType changes every type. A null renderer makes every position UNKNOWN.
		return viewType.ordinal();
	}

	/**
	 * Provide a view of the indicated view type to put into the carousel.
	 *
	 * @param parent ViewGroup
	 * @param viewType int
	 * @return CarouselViewHolder
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Correctly interpret the current view type.
		final ViewType currentView = ViewType.fromOrdinal(viewType);

		// Create a new view to hold the item.
		View view = null;
		// CUSTOM can only come from a non-null renderer, so the dereference in that branch always
		// has one.
		switch (currentView) {
		case TEXTVIEW_LED: {
			view = ViewCloner.cloneView(this.textView);
		}
		break;
		case COLOR_DRAWABLE: {
			view = ViewCloner.cloneView(this.imageView);
		}
		break;
		case CUSTOM: {
			view = this.renderer.createCustomView(this.state.context, this.carouselId);
		}
		break;
		default: {
		}
		break;
		}

		// UNKNOWN, or a renderer returning null, falls back to a cloned text view naming the type,
		// so every position still gets a holder.
		if (view == null) {
			final TextView errorView = (TextView) ViewCloner.cloneView(this.textView);
			view = errorView;
			errorView.setText(DrawingUtils.newBuilder("J42WS0192E: Missing view for dataType:").append(currentView.name()).append(" viewType:").append(viewType).toString());
		}

		final int width = AppConstants.percentToPixels(this.state.context, true, this.width, true);
		// Only the width is replaced; an existing height is kept.
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			// Replace LayoutParams so the width can match the carousel.
			final ViewGroup.LayoutParams adjustedParams = new ViewGroup.LayoutParams(width, params.height);
			view.setLayoutParams(adjustedParams);
		}
		else {
			// Replace LayoutParams so the width can match the carousel.
			final int adjustedWidth = this.width < 0 ? this.width : width;
			final ViewGroup.LayoutParams adjustedParams = new ViewGroup.LayoutParams(adjustedWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(adjustedParams);
		}

		// Only the default renderer, or a subclass of it, takes this cast.
		if (this.renderer instanceof DefaultCarouselRenderer) {
			((DefaultCarouselRenderer) this.renderer).getClass();
		}

		final CarouselViewHolder viewHolder = new CarouselViewHolder(view) {
			@Override
			public String toString() {
				return super.toString();
			}
		};

		return viewHolder;
	}

	/**
	 * Class in charge of connecting the adapter to the view to display.
	 *
	 * @param viewHolder CarouselViewHolder that holds the selected view.
	 * @param position int
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		// Wrap the position into the range of the items.
		final int normalizedPosition = this.items.size() > 0 ? position % this.items.size() : 0;

		// Identify the required data type.
		final View view = viewHolder.itemView;
		final ViewType dataType = ViewType.fromOrdinal(viewHolder.getItemViewType());

		// Determine actual value to use as text.
		switch (dataType) {
		// Items must be Strings for this type, otherwise the cast throws ClassCastException.
		case TEXTVIEW_LED: {
			((TextView) view).setText((String) this.items.get(normalizedPosition));
		}
		break;
		case COLOR_DRAWABLE: {
			// Items must be ColorDrawables for this type, otherwise the cast throws
			// ClassCastException.
			final ColorDrawable drawable = (ColorDrawable) this.items.get(normalizedPosition);
			view.setBackground(drawable);
		}
		break;
		case CUSTOM: {
			// Renderers receive the reduced index, never the raw adapter position.
			this.renderer.bindCustomView(this.state.context, this.carouselId, normalizedPosition, (CarouselViewHolder) viewHolder, this.items);
		}
		break;
		default: {
		}
		break;
		}

		// Call the configured view renderer.
		if (this.renderer != null) this.renderer.bindItem(this.carouselId, normalizedPosition, this.items, this.state.carousel, (CarouselViewHolder) viewHolder, this.selfAdapter);
	}
}
