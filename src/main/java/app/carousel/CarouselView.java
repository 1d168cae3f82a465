package app.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.symevex.tools.j42morsecodetrainer.R;

import app.dialog.LocalizedResources;
import app.morse.ui.AppConstants;

import java.util.List;

/**
 * Carousel view which provides control of the data context to display.
 */

public class CarouselView extends RecyclerView {
	/**
	 * One instance is shared by the layout manager, adapter and listeners of a carousel; its
	 * mutable fields change on scroll and touch callbacks.
	 */
	public static class CarouselState {
		public final Context context;
		public final CarouselView carousel;
		public int currentOffset = 0;
		public int lastOffset = 0;
		public long lastScrollTime = 0;
		/**
		 * Last state given to onScrollStateChanged; 0, which is SCROLL_STATE_IDLE, until the first
		 * change.
		 */
		public int scrollState;

		/**
		 * Constructor.
		 *
		 * @param context Context reference.
		 * @param carousel CarouselView.
		 */
		public CarouselState(final Context context, final CarouselView carousel) {
			super();

			this.context = context;
			this.carousel = carousel;

			LocalizedResources.getInstance();
		}
	}

	/**
	 * The carousel id; it indexes CarouselData.rows and snapHelpers.
	 */
	public final int carouselId;
	public final CarouselListener<?> listener;
	public final List<?> items;
	public final CarouselState state;
	/**
	 * Clearing it stops scrolling in CarouselLayoutManager and silences all scroll and touch
	 * callbacks.
	 */
	public boolean interactive = true;
	public boolean scrollable = true;

	/**
	 * Constructor.
	 *
	 * @param context Application context reference.
	 * @param data External data.
	 * @param carouselId Identifier
	 * @param items List of items that determine the context to display in the carousel.
	 * @param width Parent.
	 * @param height Parent.
	 * @param renderer CarouselRenderer.
	 * @param listener CarouselListener.
	 */
	public CarouselView(final Context context, final CarouselData<?> data, final int carouselId, final List<?> items, final int width, final int height, final CarouselRenderer renderer, final CarouselListener listener) {
		super(context, null);

		this.carouselId = carouselId;
		this.listener = listener;
		this.items = items;

		// Instantiate carousel factory if missing to avoid errors.
		final CarouselData<?> data2;
		// The fallback data holds one carousel, so carouselId must then be 0 or the snapHelpers
		// store below fails.
		if (data == null) {
			final CarouselDataFactory carouselDataFactory = new CarouselDataFactory(context, true);
			data2 = carouselDataFactory.data;
		}
		else {
			data2 = data;
		}

		// Build state.
		this.state = new CarouselState(context, this);

		// Setup carousel properties.
		this.setItemViewCacheSize(data2.cacheSize);
		// Pool limits cover view types 0 to 4, which includes every ViewType ordinal.
		this.state.carousel.getRecycledViewPool().setMaxRecycledViews(0, data2.cacheSize);
		this.state.carousel.getRecycledViewPool().setMaxRecycledViews(1, data2.cacheSize);
		this.state.carousel.getRecycledViewPool().setMaxRecycledViews(2, data2.cacheSize);
		this.state.carousel.getRecycledViewPool().setMaxRecycledViews(3, data2.cacheSize);
		this.state.carousel.getRecycledViewPool().setMaxRecycledViews(4, data2.cacheSize);

		// The carousel's own size does not depend on its items, so item changes need no relayout
		// of the carousel itself.
		this.state.carousel.setHasFixedSize(true);

		// Allocate elements with specific display lengths.
		this.state.carousel.setLayoutManager(new CarouselLayoutManager(this.state, this.state.context));

		// The height argument sets the carousel height; MATCH_PARENT and WRAP_CONTENT pass
		// through, any other value is normalized.
		final int heightNormalized = AppConstants.percentToPixels(this.state.context, true, height, false);
		final int carouselHeight;
		if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			carouselHeight = height;
		}
		else if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
			carouselHeight = height;
		}
		else {
			carouselHeight = heightNormalized;
		}

		// Adjust the carousel dimensions by first obtaining the default ones.
		this.state.carousel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, carouselHeight));

		// Initialize layout.
		final LayoutInflater layoutInflater = (LayoutInflater) this.state.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Initialize a fixed set of views.
		final View assetLayout = layoutInflater.inflate(R.layout.j42_layout_assets, null);
		// Inflated without a parent; the adapter only clones them, and the width argument goes to
		// the adapter for item width.
		final View imageView = assetLayout.findViewById(R.id.j42_asset_ImageView_01);
		final View textView = assetLayout.findViewById(R.id.j42_asset_J42TextView_01);

		// This adapter will provide the supported data type to be displayed by the carousel.
		final CarouselAdapter carouselAdapter = new CarouselAdapter(this.state, renderer, this.carouselId, imageView, textView, width, this.items, data2);
		this.state.carousel.setAdapter(carouselAdapter);

		// CarouselScrollTask starts preset positions near the same constant in endless mode; change
		// both together.
		this.state.carousel.getLayoutManager().scrollToPosition(805240832);

		// Attach the snap helper to the carousel.
		final LinearSnapHelper snapHelper = new LinearSnapHelper();
		snapHelper.attachToRecyclerView(this.state.carousel);

		// Remember the interface to be used by other point.
		data2.snapHelpers[carouselId] = snapHelper;

		this.state.carousel.addOnScrollListener(new CarouselScrollListener(this.state, data2, snapHelper, this.items, carouselId));
		this.state.carousel.setOnTouchListener(new CarouselTouchListener(this.state, carouselId));
	}

	/**
	 * Guides are drawn after super.draw so they sit on top of the items.
	 */
	@Override
	public void draw(final Canvas canvas) {
		super.draw(canvas);
		// This will render the carousel guides.
		if (this.listener != null) this.listener.drawGuides(this.carouselId, this, canvas);
	}

	public CarouselState getManager() {
		return this.state;
	}

	/**
	 * Middle of the two visible bounds, reduced by the item count; 0 when the list is empty or a
	 * bound is -1. Example: 100 and 104 over 10 items give 102 % 10 = 2.
	 */
	public final int getCurrentIndex() {
		int currentIndex = 0;

		final LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
		final int itemCount = this.items.size();

		// Find the item in the middle of the visible range.
		final int firstCompletelyVisibleItemPosition;
		final int lastCompletelyVisibleItemPosition;
		if (layoutManager != null) {
			firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
			lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
		}
		else {
			lastCompletelyVisibleItemPosition = 4;
			firstCompletelyVisibleItemPosition = 0;
		}

		if (firstCompletelyVisibleItemPosition != -1 && lastCompletelyVisibleItemPosition != -1 && itemCount > 0) {
			// Remember view centered offset.
			final int centeredOffset = (lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition) / 2;
			final int centreItem = firstCompletelyVisibleItemPosition + centeredOffset;

			// Perform a safety check against malfunctions.
			currentIndex = centreItem % this.items.size() % itemCount;
		}
		return currentIndex;
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Always reports the event as unhandled, whatever the superclass did with it.
	 */
	@Override
	public boolean onGenericMotionEvent(final MotionEvent event) {
		super.onGenericMotionEvent(event);
		return false;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
