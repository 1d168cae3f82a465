package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;


import java.util.List;

/**
 * Calculate current carousel position as a result of the current scrolling.
 */
public class CarouselScrollListener extends RecyclerView.OnScrollListener {
	public final CarouselView.CarouselState state;
	public final CarouselData<?> data;
	public final SnapHelper snapHelper;
	public final List items;
	public final int carouselId;
	public boolean scrolling = false;
	/**
	 * Net count of reported scrolls: plus one per forward callback, minus one per backward one; it
	 * is never reset here.
	 */
	public long scrollAccumulator = 0L;
	public int previousDx = Integer.MAX_VALUE;
	public boolean scrollForward = false;

	/**
	 * Constructor.
	 *
	 * @param state CarouselState
	 * @param data CarouselData
	 * @param snapHelper SnapHelper
	 * @param items List
	 * @param carouselId int
	 */
	public CarouselScrollListener(final CarouselView.CarouselState state, final CarouselData<?> data, final SnapHelper snapHelper, final List items, final int carouselId) {
		super();

		this.state = state;
		this.data = data;
		this.snapHelper = snapHelper;
		this.items = items;
		this.carouselId = carouselId;
	}

	/**
	 * Update scroll rate and mark current scrolling movement as forward or backward.
	 *
	 * @param recyclerView RecyclerView
	 * @param dx int
	 * @param dy int
	 */
	@Override
	public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
		final CarouselView carousel = this.state.carousel;

		if (carousel.interactive != true) return;

		if (dy < this.previousDx) this.scrollForward = false;
		else this.scrollForward = true;

		// While dragging, only changes of the centred index reach the listener; lastOffset
		// suppresses repeats of the same index.
		if (this.state.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
			if (carousel.listener != null) {
				this.state.currentOffset = carousel.getCurrentIndex();
				if (this.state.currentOffset != this.state.lastOffset) {
					this.state.lastOffset = this.state.currentOffset;
					carousel.listener.onPositionChanged(this.carouselId, this.state.currentOffset, this.scrollForward, null, null, null);
				}
			}
		}
		else {
			// Only report scrolling some time after the last touch release.
			if (carousel.listener != null) {
				final long currentTime = System.currentTimeMillis();
				// lastScrollTime is stamped by CarouselTouchListener on ACTION_UP and starts at 0,
				// so before the first release every callback passes.
				if (currentTime - this.state.lastScrollTime > 250) {
					this.scrollAccumulator += this.scrollForward ? 1 : -1;
					carousel.listener.onScrolled(this.carouselId, this.scrollForward, this.scrollAccumulator);
				}
			}
		}

		this.previousDx = dx;
	}

	/**
	 * Determine when scrolling has been settle in stone.
	 *
	 * @param recyclerView RecyclerView
	 * @param newState int
	 */
	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
		final CarouselView carousel = this.state.carousel;

		if (carousel.interactive != true) return;

		// carousel.carouselId indexes both snapHelpers and rows, so it must be below the carousel
		// count given to CarouselData.
		final SnapHelper snapHelper = this.data.snapHelpers[carousel.carouselId];
		final LinearLayoutManager layoutManager = (LinearLayoutManager) carousel.getLayoutManager();
		final int itemCount = this.data.rows.get(carousel.carouselId).size();

		// Remember view display size.
		int displayViewSize = 4;
		if (layoutManager != null) {
			final int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
			final int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
			displayViewSize = lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition;
		}

		// Remember view centered offset.
		final int centeredOffset = displayViewSize / 2;

		// Stored before the idle check so the next onScrolled call sees the new state.
		this.state.scrollState = newState;
		// scrolling is true only while the callbacks below run, so an IDLE change arriving during
		// them is ignored.
		if (!this.scrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
			this.scrolling = true;
			final View centerView = this.snapHelper.findSnapView(this.state.carousel.getLayoutManager());
			final int centredItem = this.state.carousel.getLayoutManager().getPosition(centerView);
			// In endless mode the snapped position can be very large; e.g. 1003 over 10 items
			// gives item 3.
			final int currentItem = this.items.size() > 0 ? centredItem % this.items.size() : 0;

			// Callbacks run in this order: position, settled, initialize; all their arrays and
			// parsers are passed as null.
			if (this.state.carousel.listener != null) this.state.carousel.listener.onPositionChanged(this.carouselId, currentItem, this.scrollForward, null, null, null);

			if (this.state.carousel.listener != null) {
				this.state.carousel.listener.onSettled(this.carouselId, null, null, null);
			}

			if (this.state.carousel.listener != null) {
				this.state.carousel.listener.onInitialize(null, null, null);
			}

			this.scrolling = false;
		}
	}
}
