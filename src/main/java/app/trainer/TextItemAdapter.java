/*
 * Renders carousel items as centered 24sp text views with the app typeface. createCustomView
 * builds each view, and bindCustomView fills it with the item at the given index. The constructor
 * ignores its volume-control argument.
 */
package app.trainer;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.morse.ui.FontApplier;
import app.carousel.CarouselViewHolder;
import app.carousel.DefaultCarouselRenderer;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_VolumeControl;

import java.util.List;

public class TextItemAdapter extends DefaultCarouselRenderer {

    public TextItemAdapter(final ActivityTrainer_VolumeControl control) {
    }

    @Override
    public void bindCustomView(final Context context, final int carousel, final int index, final CarouselViewHolder holder, final List<?> dataItems) {
        final TextView view = (TextView) holder.itemView;
        final Object item = dataItems.get(index);
        // Only String items are shown. Any other item, including null, gives empty text rather
        // than its toString.
        view.setText(item instanceof String ? (String) item : "");
    }

    @Override
    public View createCustomView(final Context context, final int viewType) {
        final TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        view.setGravity(android.view.Gravity.CENTER);
        FontApplier.applyTypeface(view);
        return view;
    }
}
