/*
 * Draws each carousel item in the speed/tone dialog as a centred 24sp TextView using the app's
 * typeface. Binding sets the view's text to the item at that position, converted with
 * String.valueOf.
 */
package app.trainer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.carousel.CarouselViewHolder;
import app.carousel.DefaultCarouselRenderer;
import app.morse.ui.FontApplier;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_SpeedTone;

import java.util.List;

public class SpeedToneSpinnerAdapter extends DefaultCarouselRenderer {

    @Override
    public void bindCustomView(Context context, int carousel, int position, CarouselViewHolder holder, List<?> items) {
        // The cast relies on createCustomView returning a TextView; a null item is shown as the
        // text "null".
        TextView text = (TextView)holder.itemView;
        String item = String.valueOf(items.get(position));
        text.setText(item);
    }

    @Override
    public View createCustomView(Context context, int viewType) {
        TextView text = new TextView(context);
        text.setTextSize( TypedValue.COMPLEX_UNIT_SP, 24);
        text.setGravity(Gravity.CENTER);
        FontApplier.applyTypeface(text);
        return text;
    }

    /**
     * The tone argument is not kept, and the adapter holds no state of its own.
     */
    public SpeedToneSpinnerAdapter(ActivityTrainer_SpeedTone tone) {
    }
}
