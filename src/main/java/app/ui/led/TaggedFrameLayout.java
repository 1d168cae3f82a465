/*
 * A FrameLayout that draws a crossed-box overlay over itself and its children when tagged. The
 * tagged flag and colour are read once, in the constructor, and nothing reads them again later.
 * The addView and addViewInLayout overrides, along with onDraw, only forward to FrameLayout.
 */
package app.ui.led;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.tags.TagReader;
import app.morse.ui.OverlayPainter;
import com.symevex.tools.j42morsecodetrainer.R;

import java.util.Objects;

/**
 * A FrameLayout that draws a coloured overlay on itself when it is tagged.
 */
public class TaggedFrameLayout extends FrameLayout {

    public final LedSettings j42Settings = new LedSettings();
    public boolean tagged;
    public int color;

    /**
     * Only this one-argument constructor exists, so layout inflation, which needs a (Context,
     * AttributeSet) constructor, cannot create this class.
     */
    public TaggedFrameLayout(final Context context) {
        super(context, null);

        // Read only here, so these values change afterwards only by assigning the public fields
        // directly.
        tagged = TagReader.readTagged(context, this, R.string.j42tag_IDENTIFY);
        color = TagReader.readColor(this, R.string.j42tag_COLOR, 0x10);

        Objects.requireNonNull(j42Settings.pattern);
        Objects.requireNonNull(j42Settings.pattern);
    }

    /**
     * Each addView overload forwards its arguments unchanged to FrameLayout.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
    }

    @Override
    public boolean addViewInLayout(View child, final int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params,
                                   boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    public void draw(final Canvas canvas) {
        // Painted after super.draw, which also draws the children, so the overlay covers them.
        super.draw(canvas);
        if (tagged) {
            OverlayPainter.drawCrossedBox(canvas, color);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A ViewGroup skips onDraw unless it has a background or setWillNotDraw(false) was called.
        super.onDraw(canvas);
    }
}
