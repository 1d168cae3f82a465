/*
 * Base for the callbacks a carousel reports to. The scroll listener calls onScrolled,
 * onPositionChanged, onSettled and onInitialize, and the touch listener calls onTouchChanged.
 * CarouselView.draw calls drawGuides after its own drawing. All instances share one static paint
 * for the guide lines.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.morse.ui.AppConstants;

/**
 * Carousel data listener.
 */

public abstract class CarouselListener<T> {
	/**
	 * Every carousel's guides use this one shared instance, so changing it affects them all.
	 */
	public static Paint linePaint;

	static {
		CarouselListener.linePaint = new Paint();
		CarouselListener.linePaint.setColor(0x5F7F7F7F);
		CarouselListener.linePaint.setStrokeWidth(AppConstants.toPixels(3));
		CarouselListener.linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	public CarouselListener() {
		super();
	}

	public abstract void onScrolled(final int carouselId, final boolean scrollForward, final long scrollAccumulator);

	/**
	 * The scroll listener passes null for positions, offsets and indexParser.
	 */
	public abstract void onPositionChanged(final int carouselId, final int currentColumn, final boolean scrollForward, final int[] positions, final int[] offsets, final DigitsToInteger<T> indexParser);

	/**
	 * The touch listener passes 0 for a press and 1 for a release, and directionFlag is true while
	 * the carousel is not idle.
	 */
	public abstract void onTouchChanged(final int carouselId, final int touchEvent, final boolean directionFlag);

	public abstract void onSettled(final int carouselId, final int[] views, final int[] offsets, final DigitsToInteger<T> indexParser);

	public abstract void onInitialize(final int[] views, final RecyclerView[] carousels, final DigitsToInteger<T> indexParser);

	public void drawGuides(final int carouselId, final View view, final Canvas canvas) {
		// Draw guides to identify carousel limits.
		final int canvasWidth = canvas.getWidth();
		final int canvasHeight = canvas.getHeight();

		// Find the center.
		final int carouselStatusHeightOffset = AppConstants.toPixels(30);
		// For example, a 600-pixel-high canvas with a 90-pixel gap gives lines at y 255 and 345.
		final int halfGap = carouselStatusHeightOffset / 2;
		final int centerY = canvasHeight / 2;

		// Draw horizontal lines above and below the center.
		canvas.drawLine(0, centerY - halfGap, canvasWidth, centerY - halfGap, CarouselListener.linePaint);
		canvas.drawLine(0, centerY + halfGap, canvasWidth, centerY + halfGap, CarouselListener.linePaint);
	}

	public abstract void onLayoutViews(final CarouselView[] carousels, final RecyclerView[] widgetLayouts, final Toolbar toolbars, final Button[] buttons, final View[] views);
}
