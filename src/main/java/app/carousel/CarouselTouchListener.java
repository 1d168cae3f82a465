package app.carousel;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards touches on the carousel to its listener.
 */
public class CarouselTouchListener implements View.OnTouchListener {
	public final CarouselView.CarouselState state;
	public final int carouselId;

	/**
	 * Constructor.
	 *
	 * @param state CarouselState
	 * @param carouselId int
	 */
	public CarouselTouchListener(final CarouselView.CarouselState state, final int carouselId) {
		super();

		this.state = state;
		this.carouselId = carouselId;
	}

	/**
	 * Processes a touch on the carousel.
	 *
	 * @param v View
	 * @param event MotionEvent
	 * @return boolean
	 */
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		final CarouselView carousel = this.state.carousel;

		// Returning false in every case leaves the event to the RecyclerView, so dragging and
		// flinging keep working.
		if (carousel.interactive != true) return false;

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			if (carousel.listener != null) {
				// Touch code 0 marks ACTION_DOWN; 1 marks ACTION_UP below.
				carousel.listener.onTouchChanged(this.carouselId, 0, carousel.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
			}
		}
		break;
		case MotionEvent.ACTION_UP: {
			// Read by CarouselScrollListener, which holds back scroll reports for 250 ms after
			// this release.
			this.state.lastScrollTime = System.currentTimeMillis();
			if (carousel.listener != null) {
				carousel.listener.onTouchChanged(this.carouselId, 1, carousel.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
			}
		}
		break;
		default: {
		}
		break;
		}
		return false;
	}
}
