package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Class in charge of providing access to the views displayed inside the carousel.
 */

public class CarouselViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Constructor.
	 *
	 * @param view View
	 */
	public CarouselViewHolder(final View view) {
		// Adds nothing to the base holder; renderers receive this type for custom views.
		super(view);
	}
}
