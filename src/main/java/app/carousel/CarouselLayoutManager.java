package app.carousel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical, non-reversed list whose scrolling also requires the scrollable and interactive flags
 * of the shared carousel state to be set.
 */
public class CarouselLayoutManager extends LinearLayoutManager {
	public final CarouselView.CarouselState state;

	public CarouselLayoutManager(CarouselView.CarouselState state, Context context) {
		super(context, LinearLayoutManager.VERTICAL, false);
		this.state = state;
	}

	@Override
	public boolean canScrollHorizontally() {
		// Scrolling is only allowed while the carousel is scrollable and interactive.
		return state.carousel.scrollable && state.carousel.interactive && super.canScrollHorizontally();
	}

	@Override
	public boolean canScrollVertically() {
		// Scrolling is only allowed while the carousel is scrollable and interactive.
		return state.carousel.scrollable && state.carousel.interactive && super.canScrollVertically();
	}
}
