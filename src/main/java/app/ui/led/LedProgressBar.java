/*
 * A ProgressBar that paints an LED layer through its painter after the standard progress drawing,
 * so the layer sits on top; getManager exposes the manager built around that painter.
 */
package app.ui.led;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ProgressBar;

import app.ui.led.layer.LayerManager;

/**
 * A LED version of progress bar.
 */
public class LedProgressBar extends ProgressBar {

    public final LayerManager.LayerPainter j42State = new LayerManager.LayerPainter();
    public final LayerManager j42Manager = new LayerManager(this, j42State);

    public LedProgressBar(Context context) {
        super(context);
    }

    public LayerManager getManager() {
        return j42Manager;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        j42State.draw(canvas);
    }
}
