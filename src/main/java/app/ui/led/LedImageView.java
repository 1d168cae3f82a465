/*
 * An ImageView that paints an LED layer over its image and plays a flash effect when clicked. In
 * onDraw the normal image pass runs first and the layer painter draws afterwards, so the layer
 * always lands on top. Clicks go through a wrapper installed by setOnClickListener, which checks
 * the painter's enabled and lit flags, asks the manager to flash, then forwards to the caller's
 * listener.
 */
package app.ui.led;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.led.layer.LayerManager;

/**
 * An Android ImageView with LED features.
 */
public class LedImageView extends ImageView {

    /**
     * Painter whose enabled and lit flags steer the click wrapper and which draws the layer in
     * onDraw; it is declared before the manager because field initializers run in order and the
     * manager's constructor receives it.
     */
    public final LayerManager.LayerPainter j42State = new LayerManager.LayerPainter();
    public final LayerManager j42Manager = new LayerManager(this, j42State);

    public LedImageView(Context context) {
        super(context);
    }


    public LayerManager getManager() {
        return j42Manager;
    }

    /**
     * Returns the same manager as getManager; the click wrapper calls through this method.
     */
    @Deprecated
    public LayerManager getJ42ManagerLED() {
        return getManager();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs after the image has been drawn, so the layer covers it.
        j42State.draw(canvas);

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
//      wrap LISTENER
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts before the caller's listener runs, and it still runs when
                // the listener is null. The lit path passes zero for both times. Otherwise it
                // uses 233, 150 and 350.
                if (j42State.enabled) {
                    if (j42State.lit) {
                        // The lit path uses the three-argument flash, the unlit path the
                        // four-argument one.
                        getJ42ManagerLED().flash(getContext(), 0L, 0L);
                    } else {
                        final long finalDelayFx = 150L;
                        final long initialDelayFx = 233L;
                        final long oscillationsSx = 350L;
                        getJ42ManagerLED().flash(getContext(), initialDelayFx,
                                finalDelayFx, oscillationsSx);
                    }
                }
                // The caller's listener receives the same clicked view v.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }
}
