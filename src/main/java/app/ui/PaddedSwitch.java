/*
 * A Switch base class that puts four leading spaces before every label. On the first draw it
 * records the view's full size as thumb and track bounds, and those bounds stay fixed even if the
 * view later resizes.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.Switch;
import android.widget.TextView;

public class PaddedSwitch extends Switch
	{
    protected PaddedSwitch()
    	{
    	super(null);
    	}

    @Override
    public void onDraw(Canvas canvas)
    	{
    	final int w = this.getWidth();
    	final int h = this.getHeight();
    	
    	final int paddingX = w / 4;
    	
    	if (this.thumbBounds == null) this.thumbBounds = new RectF(0, 0, w, h);
    	if (this.trackBounds == null) this.trackBounds = new RectF(0, 0, w, h);
    	
    	super.onDraw(canvas);
    	}

    @Override
    public void setText(CharSequence text, TextView.BufferType bufferType)
    	{
    	// Example: "On" becomes "    On", and a null text becomes "    null".
    	super.setText("    " + text, bufferType); //$NON-NLS-1$
    	}

    @Override
    public void setEnabled(boolean enabled)
    	{
    	super.setEnabled(enabled);
    	}

    @Override
    public void setChecked(boolean checked)
    	{
    	super.setChecked(checked);
    	}

    public RectF thumbBounds;
    public RectF trackBounds;
	}
