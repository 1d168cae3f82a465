/*
 * Draws a Button with an LED layer. A LayerManager drives the LayerPainter, and onDraw paints that
 * layer over the normal text. Clicks are wrapped so the LED flashes before the caller's listener
 * runs. Disabling the button dims the last colour given to setTextColor.
 */
package com.symevex.android42.types.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.morse.ui.ThemeColors;
import app.ui.led.layer.LayerManager;

public class J42Button_LED extends Button
{
	public final LayerManager.LayerPainter painter = new LayerManager.LayerPainter();
	public final LayerManager manager;
	/**
	 * Holds the last color passed to setTextColor, starting with the color from XML. setEnabled
	 * restores this value, not the view's current color.
	 */
	public int textColor = 0;

	public
	J42Button_LED(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		manager = new LayerManager(this, painter);
		manager.readAttributes(context, attrs);
		// Field initializers run after super() returns and reset textColor to 0. This line
		// therefore reloads the colour that XML and readAttributes left on the view.
		textColor = getCurrentTextColor();
	}

	public boolean
	isOn()
	{
		return getManager().isOn();
	}

	@Deprecated
	public LayerManager
	getJ42ManagerLED()
	{
		return getManager();
	}

	public LayerManager
	getManager()
	{
		return manager;
	}

		@Override
		public void
		onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			painter.draw(canvas);
		}

	public void
	setChecked(boolean enabled)
	{
		getManager().setState(getContext(), enabled, false);
	}

	@Override
	public void
	setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);

		// Enabling restores the stored colour exactly. Disabling passes it with 40 to
		// ThemeColors.dimColor and does not change textColor.
		if (enabled) super.setTextColor(textColor);
		else super.setTextColor(ThemeColors.dimColor(textColor, 40));
	}

	@Override
	public void
	setLayoutParams(ViewGroup.LayoutParams params)
	{
		super.setLayoutParams(params);
	}

	@Override
	public void
	setOnClickListener(final OnClickListener listener)
	{
		super.setOnClickListener(
			new OnClickListener()
			{
				@Override
				public void
				onClick(View view)
				{
					// анимация - вспышка
					if (painter.enabled) {

						// painter.lit selects which of the two flash calls runs. The flash happens
						// only when painter.enabled is set, and it runs even if the listener is
						// null.
						if (painter.lit)
							getManager().flash(getContext(), 0L, 0L);
						else
							getManager().flash(getContext(), 233L, 150L, 350L);
					}

					if (listener != null)
						listener.onClick(view);
				}
			});
	}

	@Override
	public void
	setTextColor(int color)
	{
		super.setTextColor(color);
		textColor = color;
	}

		@Override
		public void
		setTypeface(Typeface typeface)
		{
			// вызывается и из конструктора TextView, пока painter ещё не создан
			if (painter != null)
				super.setTypeface(typeface);
			else
				super.setTypeface(typeface);
		}

		@Override
		public void
		setTypeface(
			Typeface typeface,
			int style)
		{
			// вызывается и из конструктора TextView, пока painter ещё не создан
			if (painter != null)
				super.setTypeface(typeface, style);
			else
				super.setTypeface(typeface, style);
		}
}
