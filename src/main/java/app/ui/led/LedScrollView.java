/*
 * A ScrollView that can paint an LED layer, draw a crossed-box overlay when tagged, and swallow
 * touches when scrolling is switched off. The tagged flag and overlay colour come from TagReader,
 * once in the constructor and again on each attach. In draw the overlay goes over the finished
 * view, then the LED layer is painted only while the inner ScrollManager reports content taller
 * than the view and the scroll position is at the top. ScrollManager.setHighlight configures the
 * LED manager's painter and switches it on.
 */
package app.ui.led;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.core.tags.TagReader;
import app.morse.ui.OverlayPainter;
import app.ui.led.layer.LayerManager;
import com.symevex.tools.j42morsecodetrainer.R;

import java.util.Objects;

/**
 * A LED version of ScrollView.
 */
public class LedScrollView extends ScrollView {

    //  LEDs are drawn only when the content can scroll and its top is visible.

    public final LayerManager.LayerPainter j42State = new LayerManager.LayerPainter();
    public final LedSettings j42Settings = new LedSettings();
    /**
     * Inner helper bound to this view; its canScroll result decides whether the LED layer is
     * drawn.
     */
    public final ScrollManager j42Manager = new ScrollManager(this);

    public final LayerManager j42ManagerLED = new LayerManager(this, j42State);

    /**
     * When false, onTouchEvent consumes every touch without passing it to ScrollView, so dragging
     * does not scroll.
     */
    public boolean scrollEnabled = true;

    public boolean tagged;
    public int color;

    public LedScrollView(final Context context) {
        super(context, null, 0);

        tagged = TagReader.readTagged(context, this, R.string.j42tag_IDENTIFY);
        color = TagReader.readColor(this, R.string.j42tag_COLOR, 0x10);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-read on each attach, overwriting the values set in the constructor.
        tagged = TagReader.readTagged(getContext(), this, R.string.j42tag_IDENTIFY);
        color = TagReader.readColor(this, R.string.j42tag_COLOR, 0x10);
        Objects.requireNonNull(j42Settings.pattern);
        Objects.requireNonNull(j42Settings.pattern);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (getManager().canScroll() && getScrollY() == 0) {
        }
    }

    public ScrollManager getManager() {
        return j42Manager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (scrollEnabled) {
            return super.onTouchEvent(me);
        } else {
            // Returning true marks the event handled, so it is not offered to parent views either.
            return true;
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        if (tagged) {
            // Painted after super.draw, which includes the child, so the overlay covers the
            // content.
            OverlayPainter.drawCrossedBox(canvas, color);
        }

        // Checked on every draw, so the layer disappears once the view scrolls away from the top
        // or the child no longer exceeds the view's height.
        if (getManager().canScroll() && getScrollY() == 0) {
            j42State.draw(canvas);
        }
    }

    public class ScrollManager {

        public final LedScrollView scrollView;

        public ScrollManager(final LedScrollView scrollView) {
            this.scrollView = scrollView;
        }

        /**
         * Only the first child is measured, because a ScrollView holds at most one child.
         */
        public boolean canScroll() {
            // With no child yet there is nothing to scroll. Example: child 1200px in an 800px view
            // gives true, and equal heights give false.
            final int childHeight = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getHeight() : 0;
            final int parentHeight = scrollView.getHeight();
            return childHeight > parentHeight;
        }

        /**
         * Does nothing when active is false; it never switches the layer off.
         */
        public void setHighlight(final boolean active, final int color) {
            if (active) {
                final LayerManager ledManager = scrollView.j42ManagerLED;
                ledManager.painter.rounded = false;
                ledManager.painter.speed = 1;
                ledManager.painter.phase = 0.5f;
                ledManager.painter.frequency = 1.25f;
                ledManager.painter.strokeWidth = 0.310f;
                ledManager.painter.cornerRadius = 0.500f;
                ledManager.painter.insetRatio = 1.0f;
                ledManager.painter.dimmed = false;
                {
                    // Colours are reset and theme colours turned on before TagReader.initLayer
                    // runs on the painter's layer.
                    final Context context = scrollView.getContext();
                    final LayerManager.LayerPainter painter = ledManager.painter;
                    painter.fillColor = -1;
                    painter.borderColor = -1;
                    painter.glowColor = -1;
                    painter.useThemeColors = true;
                    TagReader.initLayer(context, painter.layer);
                }
                // Unmuting and activation run only after every painter field above has been set.
                ledManager.setMuted(scrollView.getContext(), false);
                ledManager.setActive(scrollView.getContext(), true);
                // The caller's color is written last, after setActive has run.
                ledManager.painter.color = color;
            }
        }
    }

}
