/*
 * Draws a switch as a circle. On the first draw after each size change, the view makes itself
 * square at its larger side; it then paints outline and filled circles over the normal switch, or
 * in its place, depending on the checked and enabled states. Both states are kept in this class's
 * own fields, which the overridden getters read instead of the superclass.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

public class CircleToggle extends PaddedSwitch
	{
	public static class ToggleOptions
		{
		}

	/**
	 * Any label is dropped; the empty string still passes through PaddedSwitch.setText, which adds
	 * its four-space prefix.
	 */
	@Override
	public void setText(CharSequence text, TextView.BufferType bufferType)
		{
		super.setText("", bufferType); //$NON-NLS-1$
		}

	@Override
	public void setEnabled(boolean enabled)
		{
		super.setEnabled(enabled);
		
		this.enabled = enabled;
		}

	@Override
	public boolean isEnabled()
		{
		return (this.enabled);
		}

	@Override
	public void setChecked(boolean checked)
		{
		super.setChecked(checked);
		
		this.checked = checked;
		}

	@Override
	public boolean isChecked()
		{
		return (this.checked);
		}

	@Override
	public void toggle()
		{
		super.toggle();
		}

	@Override
	public void onSizeChanged(int w, int h, int oldW, int oldH)
		{
		super.onSizeChanged(w, h, oldW, oldH);
		
		// Only a real change of size clears sizeApplied, so the next draw recomputes size and
		// radius.
		if (w != oldW || h != oldH)
			{
			this.sizeApplied = false;
			}
		}

	@Override
	public void draw(Canvas canvas)
		{
		if (!this.sizeApplied)
			{
			this.sizeApplied = true;
			
			// Example: 40 wide and 60 high gives size 60 and radius 30, and every circle is
			// centred at (30, 30).
			int size = Math.max(this.getHeight(), this.getWidth());
			
			this.size = this.radius = size;
			this.radius /= 2;
			
			this.setHeight(this.size);
			this.setWidth(this.size);
			}

		final Paint paintFill = null;
		final Paint paintOutline = null;

		canvas.drawCircle(this.size / 2, this.size / 2, this.radius - this.strokeWidth, paintFill);

		// The stock switch is drawn unless the toggle is both disabled and checked.
		if (this.isEnabled() || !this.isChecked())
			{
			super.draw(canvas);
			}
		
		if (this.isChecked())
			{
			canvas.drawCircle(this.size / 2, this.size / 2, this.radius - this.strokeWidth, paintOutline);
			canvas.drawCircle(this.size / 2, this.size / 2, this.radius / 2, paintFill);
			canvas.drawCircle(this.size / 2, this.size / 2, this.radius / 4, paintFill);
			}
		else if (this.isEnabled())
			{
			canvas.drawCircle(this.size / 2, this.size / 2, this.radius - this.strokeWidth, paintOutline);
			}
		else
			{
			canvas.drawCircle(this.size / 2, this.size / 2, this.radius - this.strokeWidth, paintOutline);
			}
		
		if (!this.isEnabled())
			{
			canvas.drawCircle(this.size / 2, this.size / 2, this.radius - this.strokeWidth, paintOutline);
			}
		}

	public void setStrokeWidth(int strokeWidth)
		{
		// Converts dp to pixels: 2 at a density of 2.0 gives a stroke of 4.0.
		this.strokeWidth = strokeWidth * getContext().getResources().getDisplayMetrics().density;
		}
	
	public void setColorFill(String argb)
		{
		Color.parseColor(argb);
		}

	public ToggleOptions getManager()
		{
		return null;
		}

	public void setColorOutline(String argb)
		{
		Color.parseColor(argb);
		}

	public View.OnClickListener getOnClickListener()
		{
		return null;
		}

	public boolean checked;
	public boolean enabled;
	public boolean sizeApplied;
	
	public int size;
	public int radius;
	public float strokeWidth;
	}
