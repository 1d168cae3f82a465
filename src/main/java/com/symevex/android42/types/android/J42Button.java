/*
 * Draws a Button that can carry a crossed-box overlay. Both constructors call readTags, which
 * reads the IDENTIFY flag and a colour through TagReader. draw paints the normal button first and
 * then, when identifyEnabled is set, draws the cross in that colour on top.
 */
package com.symevex.android42.types.android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import app.morse.ui.OverlayPainter;
import app.ui.led.LedSettings;
import app.core.tags.TagReader;

import com.symevex.tools.j42morsecodetrainer.R;

import java.util.Objects;

public class J42Button
extends Button
{
	/**
	 * Field initializers run before the constructor body, so manager and tagHelper already exist
	 * when readTags is called.
	 */
	public ButtonManager manager = new ButtonManager(this);

	public final LedSettings tagHelper = new LedSettings();

	public int tagColor;
	public float highlightRatio = 0.2f;
	public float dimRatio       = 0.14f;
	public float glowRatio      = 0.2f;

	public boolean identifyEnabled;

	public
	J42Button(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		readTags(context);
	}

	public
	J42Button(Context context, CharSequence text)
	{
		super(context);

		readTags(context);
		super.setText(text);
	}

	public final void
	readTags(Context context)
	{
		// сохраняем настройки
		identifyEnabled =
			TagReader.readTagged(
				context, this, R.string.j42tag_IDENTIFY);

		tagColor =
			TagReader.readColor(
				this, R.string.j42tag_COLOR, 16);

		// This throws NullPointerException during construction if the settings object has no
		// pattern.
		Objects.requireNonNull(tagHelper.pattern);
		Objects.requireNonNull(tagHelper.pattern);
	}

		@Override
		public void
		draw(Canvas canvas)
		{
			super.draw(canvas);

			// рисуем крестик поверх кнопки
			if (identifyEnabled)
				OverlayPainter.drawCrossedBox(canvas, tagColor);
		}

		public ButtonManager
		getManager()
		{
			return manager;
		}

		@Override
		public void
		onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
		}


	public static class
	ButtonManager
	{
		public ButtonManager(J42Button button)
		{}
	}
}
