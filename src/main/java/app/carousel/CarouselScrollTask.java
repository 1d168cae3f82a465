package app.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Run on the UI thread by CarouselData.scrollTo; moves a carousel to its preset position plus
 * offset.
 */
public class CarouselScrollTask implements Runnable {
	public final CarouselView carousel;
	public final CarouselData data;
	public final int carouselId, offset;
	public final boolean smooth;

	public CarouselScrollTask(final CarouselData data, final CarouselView carousel, final int carouselId, final int offset, final boolean smooth) {
		super();

		this.data = data;
		this.carousel = carousel;
		this.carouselId = carouselId;
		this.offset = offset;
		this.smooth = smooth;
	}

	@Override
	public void run() {
		if (this.carousel == null || this.carousel.getLayoutManager() == null) return;
		// Try to snap the carousel centered to the position (display visible) indicated by the presets
		final int carouselHeight = this.carousel.getLayoutParams().height;

		// Example: a 300 px tall carousel gives 150 - 12 = 138.
		final int centeredOffset = carouselHeight / 2;
		final int centeredOffsetAdjustment = -12;
		final int centeredOffsetAndAdjustment = centeredOffset + centeredOffsetAdjustment;

		int position = this.data.positions[this.carouselId];
		if (this.data.infinite) {
			// Near the constant set on the layout manager when the carousel is built, rounded down to
			// a multiple of the item count so the preset item itself is centred.
			position += 805240832 - 805240832 % this.carousel.items.size();
		}

		// Select the centered element.
		final LinearLayoutManager layoutManager = (LinearLayoutManager) this.carousel.getLayoutManager();
		layoutManager.scrollToPositionWithOffset(position + this.offset, centeredOffsetAndAdjustment);

		this.carousel.smoothScrollBy(0, -1);
	}
}
