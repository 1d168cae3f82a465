/*
 * Sets up an LedTextView subclass with fixed paints for glow, marker background, frame, two dark
 * fills, a border and an outline. Both constructors configure these paints the same way. Only the
 * attribute constructor also passes the XML attributes to the manager's readAttributes. draw and
 * onDraw delegate straight to LedTextView. setMarkerColorBG records that a marker background has
 * been set.
 */
package com.symevex.android42.types.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.morse.ui.AppConstants;
import app.ui.led.LedTextView;

public class J42TextView_LED extends LedTextView
{
	public int markerColor = 0;

	/**
	 * These paints are created by field initializers, which run after super() returns, so they are
	 * still null during the LedTextView constructor.
	 */
	public Paint    glowPaint             = new Paint();
	public RectF    bounds                = null;

	// закрашивание
	public Paint    markerBackgroundPaint = new Paint();
	public boolean  markerBackgroundSet   = false;

	public Paint    frameFillPaint        = new Paint();
	public Paint    darkFillPaint         = new Paint();
	public Paint    darkFillPaint2         = new Paint();
	public Paint    borderPaint           = new Paint();
	public Paint    outlinePaint          = new Paint();


	public
	J42TextView_LED(Context context)
	{
		super(context);

		glowPaint.setColor    (0x5F7F7F7F);
		glowPaint.setStyle    (Paint.Style.FILL);

		markerBackgroundPaint.setColor    (0x5F7F7F7F);
		markerBackgroundPaint.setStyle    (Paint.Style.FILL);

		frameFillPaint.setColor           (0xFFF70F0F           );
		frameFillPaint.setStyle           (Paint.Style.FILL     );

		darkFillPaint.setColor           (0xFF0F7F0F         );
		darkFillPaint.setStyle           (Paint.Style.FILL     );

		darkFillPaint2.setColor           (0xFF0F0FF7         );
		darkFillPaint2.setStyle           (Paint.Style.FILL     );

		borderPaint  .setColor            (Color.DKGRAY         );
		// The border stroke is three times the outline's unit width, both computed through
		// AppConstants.toPixels.
		borderPaint  .setStrokeWidth            (AppConstants.toPixels(3));
		borderPaint  .setStyle            (Paint.Style.STROKE   );

		outlinePaint .setColor            (Color.GRAY           );
		outlinePaint .setStrokeWidth      (AppConstants.toPixels(1)   );
		outlinePaint .setStyle            (Paint.Style.STROKE   );
	}

	public
	J42TextView_LED(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		glowPaint.setColor    (0x5F7F7F7F);
		glowPaint.setStyle    (Paint.Style.FILL);

		markerBackgroundPaint.setColor    (0x5F7F7F7F);
		markerBackgroundPaint.setStyle    (Paint.Style.FILL);

		frameFillPaint.setColor           (0xFFF70F0F           );
		frameFillPaint.setStyle           (Paint.Style.FILL     );

		darkFillPaint.setColor           (0xFF0F7F0F         );
		darkFillPaint.setStyle           (Paint.Style.FILL     );

		darkFillPaint2.setColor           (0xFF0F0FF7         );
		darkFillPaint2.setStyle           (Paint.Style.FILL     );

		borderPaint  .setColor            (Color.DKGRAY         );
		borderPaint  .setStrokeWidth            (AppConstants.toPixels(3));
		borderPaint  .setStyle            (Paint.Style.STROKE   );

		outlinePaint .setColor            (Color.GRAY           );
		outlinePaint .setStrokeWidth      (AppConstants.toPixels(1)   );
		outlinePaint .setStyle            (Paint.Style.STROKE   );

		// The attributes are read only after all paints are configured.
		getManager().readAttributes(context, attrs);
	}

	public MarkerManager
	getManagerMarker()
	{
		// Each call builds a new MarkerManager; no instance is kept on the view.
		return new MarkerManager(this);
	}

		private void
		setMarkerColorBG(int colorSRGBA)
		{
			// The flag is set before the colour, so the background counts as explicitly set even
			// when the colour passed equals the default.
			markerBackgroundSet = true;
			markerBackgroundPaint.setColor(colorSRGBA);
		}

		@Override
		public void
		draw(Canvas canvas)
		{
			// This only delegates, so drawing stays exactly as LedTextView does it.
			super.draw(canvas);
		}

		@Override
		public void
		onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
		}

	public static class
	MarkerManager
	{
		private MarkerManager(J42TextView_LED ledView)
		{
		}
	}
}
