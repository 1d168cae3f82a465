/*
 * A CompoundButton that draws an LED over its normal content: setChecked passes each new state to
 * the LayerManager, and onDraw lets the painter draw after the button.
 */
package app.ui.led;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.CompoundButton;

import app.ui.led.layer.LayerManager;

/**
 * A toggle button whose LED shows its checked state; a click flips it.
 */
public class LedToggle extends CompoundButton
	{
	public final LayerManager.LayerPainter painter = new LayerManager.LayerPainter();
	/**
	 * Field initializers run in order, so painter exists before the manager is given it.
	 */
	public final LayerManager manager = new LayerManager(this, painter);

	public LedToggle(Context context)
		{
		super(context);
		setGravity(Gravity.CENTER);
		painter.showLed = true;
		}

	public LayerManager getManager()
		{
		return manager;
		}

	@Override
	public void setChecked(boolean checked)
		{
		super.setChecked(checked);
		// CompoundButton's constructor calls this before the manager exists.
		if (manager != null)
			manager.setState(getContext(), checked, checked);
		}

	@Override
	public void onDraw(Canvas canvas)
		{
		super.onDraw(canvas);
		// Drawn after super.onDraw, so the LED lies on top of the button's text and background.
		painter.draw(canvas);
		}
	}
