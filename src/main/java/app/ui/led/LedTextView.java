/*
 * A TextView that paints a background layer beneath its text and an LED layer above it, and draws
 * a crossed-box overlay over the whole view when tagged. Both constructors call init, which reads
 * the tagged flag and colour through TagReader.
 */
package app.ui.led;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.tags.TagReader;
import app.morse.ui.OverlayPainter;
import app.ui.led.layer.LayerManager;
import com.symevex.tools.j42morsecodetrainer.R;

import java.util.Objects;

/**
 * A Text view, enriched by the LED capability.
 */
public class LedTextView extends TextView {

    public final LayerManager.LayerPainter j42State = new LayerManager.LayerPainter();
    public final LayerManager j42Manager = new LayerManager(this, j42State);

    public final LedSettings j42Settings = new LedSettings();

    public boolean tagged;
    public int color;

    public LedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LedTextView(final Context context) {
        super(context);
        init(context);
    }

    /**
     * Final so a subclass cannot change what the constructors run while the object is still being
     * built.
     */
    public final void init(final Context context) {
        tagged = TagReader.readTagged(context, this, R.string.j42tag_IDENTIFY);
        color = TagReader.readColor(this, R.string.j42tag_COLOR, 0x10);

        Objects.requireNonNull(j42Settings.pattern);
        Objects.requireNonNull(j42Settings.pattern);
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);

        // Drawn in draw after super.draw, so the overlay ends up above both layers and the text.
        if (tagged) {
            OverlayPainter.drawCrossedBox(canvas, color);
        }
    }

    public LayerManager getManager() {
        return j42Manager;
    }

    @Override
    public void onDraw(final Canvas canvas) {
//      background layer, below the text.
        j42State.drawBackground(canvas);

        // The text is drawn between the two layer passes; moving this call changes which layer
        // hides the text.
        super.onDraw(canvas);

//      LED layer, above the text.
        j42State.draw(canvas);
    }

    /*
     * Sets the text through the plain TextView implementation.
     */
    public void setTextSafe(final CharSequence text) {
        super.setText(text);
    }
}
