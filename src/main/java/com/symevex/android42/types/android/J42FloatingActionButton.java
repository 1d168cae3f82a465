/*
 * Draws a FloatingActionButton with a translucent dark circle over it. When visible is false, both
 * draw and onDraw skip all painting; the view still keeps its layout space. setVisible does not
 * invalidate, so the change appears on the next redraw.
 */
package com.symevex.android42.types.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.morse.ui.OverlayPainter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class
J42FloatingActionButton extends FloatingActionButton
{
	public boolean visible = true;

	public
	J42FloatingActionButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

		@Override
		public void
		draw(Canvas canvas)
		{
			if (visible) {

				super.draw(canvas);

				// полупрозрачный круг поверх кнопки
				Rect clipBounds = canvas.getClipBounds();
				RectF area = new RectF(
					clipBounds.left,
					clipBounds.top,
					clipBounds.right,
					clipBounds.bottom);
				// Each side is inset by 2.5% of the size. For example, a 200 px clip gives insets
				// of 5 and an inner area of 5 to 195.
				float insetX = (area.right - area.left) * 0.05f / 2.0f;
				float insetY = (area.bottom - area.top) * 0.05f / 2.0f;
				RectF inner = new RectF(
					area.left + insetX,
					area.top + insetY,
					area.right - insetX,
					area.bottom - insetY);

				// This paint object is shared through OverlayPainter, so setting its colour on
				// every draw changes it for every other user too.
				Paint paint = OverlayPainter.innerFillTranslucent;
				paint.setColor(0x4F000000);
				float circleRadius = (canvas.getWidth() - canvas.getWidth() * 0.05f) / 2.0f;
				canvas.drawCircle(inner.centerX(), inner.centerY(), circleRadius, paint);
			}
		}

		@Override
		public void
		onDraw(Canvas canvas)
		{
			if (visible) {

				super.onDraw(canvas);
			}
		}

	public void
	setVisible(boolean visible)
	{
		// сохранить настройку для draw
		this.visible = visible;
	}
}
