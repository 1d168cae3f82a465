/*
 * A vertical list view that draws two faint horizontal lines over its children, bracketing the
 * middle third of its height. The constructor reads the background and tint colors, converts the
 * stroke width to pixels and derives four paints from them. draw measures the view lazily, and
 * onSizeChanged clears the measured flag so the next frame measures again.
 */
package com.symevex.android03.types;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.morse.ui.ThemeColors;

import app.support.DrawingUtils;

import com.symevex.tools.j42morsecodetrainer.R;

public class J42RecyclerView extends RecyclerView
{

	public static class Manager
	{
		public final Context context;

		/**
		 * The parent argument is not stored; only the context is kept.
		 */
		private Manager( final Context context, final J42RecyclerView parent)
		{
			this.context = context;
		}
	}

	public final Manager manager;

	public Manager getManager() { return this.manager; }

	public boolean measured = false;
	public int viewWidth;
	public int viewHeight;
	public int maxDimension= 0;
	public int dividerOffset;
	public Paint backgroundPaint = null;
	public Paint fillPaint = null;
	public Paint outlinePaint = null;
	public Paint dividerPaint = null;
	public int backgroundColor;
	public int tintColor;
	public int highlightColor;
	public float strokeWidth;

	// CONSTRUCTION
	public J42RecyclerView( final Context context, final AttributeSet attributeSet)
	{
		super( context, attributeSet);

		setLayoutManager( new LinearLayoutManager( context, LinearLayoutManager.VERTICAL, false));
		setClickable( true);
		setSoundEffectsEnabled( true);

		// A plain color background becomes backgroundColor, and any other background falls back to
		// the theme color. The background is then removed.
		Drawable background = getBackground();
		if (background instanceof ColorDrawable) {
			this.backgroundColor = ((ColorDrawable) background).getColor();
		} else {
			this.backgroundColor = ThemeColors.getThemeColor( context);
		}

		setBackground( null);
		// Converts 2 dp to pixels before the paints below read strokeWidth; at density 3.0 this
		// gives 6.0.
		setStrokeWidth( 2);


		ColorStateList tintList = getBackgroundTintList();
		if (tintList != null)
			this.tintColor = tintList.getDefaultColor();
		else
			this.tintColor = Color.BLACK;

		// Integer.MAX_VALUE is the ARGB value 0x7FFFFFFF, white at about half opacity, used as the
		// fill color.
		this.highlightColor = Integer.MAX_VALUE;

		// the intro animation runs only for the first instance
		if (animationPending)
		{
			animationPending = false;

			Animation animation = AnimationUtils.loadAnimation( context, R.anim.j42animation_001);
			startAnimation( animation);
		}

		outlinePaint = new Paint();
		outlinePaint.setColor( tintColor);
		outlinePaint.setStyle( Paint.Style.STROKE);
		outlinePaint.setFlags( Paint.ANTI_ALIAS_FLAG);

		fillPaint = DrawingUtils.createPaint(outlinePaint, strokeWidth);
		fillPaint.setColor( highlightColor);
		fillPaint.setStyle( Paint.Style.FILL);
		fillPaint.setFlags( Paint.ANTI_ALIAS_FLAG);

		dividerPaint = DrawingUtils.createPaint( fillPaint, strokeWidth);
		// The mask keeps the tint's RGB but caps alpha at 0x1F, so black 0xFF000000 becomes
		// 0x1F000000, about 12 percent opaque.
		dividerPaint.setColor( tintColor & 0x1FFFFFFF);
		dividerPaint.setStyle( Paint.Style.STROKE);
		dividerPaint.setFlags( Paint.ANTI_ALIAS_FLAG);

		backgroundPaint = DrawingUtils.createPaint( dividerPaint, strokeWidth);
		backgroundPaint.setColor( backgroundColor);
		backgroundPaint.setStyle( Paint.Style.FILL);
		backgroundPaint.setFlags( Paint.ANTI_ALIAS_FLAG);


		manager = new Manager( context, this);

	}

	public static boolean animationPending = true;

	@Override
	public void draw( Canvas canvas)
	{
		super.draw( canvas);
		// Sizes are read on the first draw after a size change. dividerOffset is a sixth of the
		// height by integer division, so for 600 px it is 100 and the lines fall at 200 and 400.
		if ( measured == false)
		{
			measured = true;
			viewWidth = getWidth();
			viewHeight = getHeight();
			maxDimension = ( viewWidth > viewHeight) ? viewWidth : viewHeight;
			dividerOffset = viewHeight / 3 / 2;
		}

		// Drawn after super.draw, the lines sit above the list items.
		canvas.drawLine( 0, viewHeight / 2 - dividerOffset, viewWidth, viewHeight / 2 - dividerOffset, dividerPaint);
		canvas.drawLine( 0, viewHeight / 2 + dividerOffset, viewWidth, viewHeight / 2 + dividerOffset, dividerPaint);
	}

	@Override
	public void onSizeChanged( int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged( w, h, oldw, oldh);

		if ( w != oldw || h != oldh)
			measured = false;
	}

	public void setStrokeWidth( int size)
	{
		DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
		this.strokeWidth = (size * metrics.density);
	}

}
