/*
 * Draws a TextView as a circular button. createManager takes the fill colour from a ColorDrawable
 * background (or the theme), removes that background, takes the outline colour from the background
 * tint (or black), and builds four paints. draw computes the circle geometry lazily; onSizeChanged
 * clears needsLayout so the geometry is computed again. setChecked, setColorFill and
 * setColorOutline update state or paints and then invalidate.
 */
package com.symevex.android42.types;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.support.DrawingUtils;
import app.morse.ui.ThemeColors;

import com.symevex.tools.j42morsecodetrainer.R;

import app.common.LogMessage;

/**
	<brief> Кнопка в виде круга. </brief>
*/
@Deprecated
public class J42TextView extends TextView
{
	/**
	 * This static flag is shared by all instances. The first instance created while it is true
	 * plays the animation and clears it, so later instances skip the animation until something
	 * sets the flag back.
	 */
	public static boolean		animationPlayed = true;

	public int					fillColor;
	public int					outlineColor;
	public int					innerColor;
	public float				strokeWidth;

	public boolean				needsLayout = false;
	public int					diameter = 0;
	public int					radius = 0;
	public Paint				fillPaint = null;
	public Paint				highlightPaint = null;
	public Paint				outlinePaint = null;
	public Paint				dimOutlinePaint = null;
	public RectF				bounds;
	public boolean				checked = false;
	public TextViewManager		manager;
	public final Context		context;


	public
	J42TextView(
		Context context,
		AttributeSet attrs)
	{
		super(context, attrs);

		//TODO: DEBUG:
		(new LogMessage(" multiple J42TextView ")).printStackTrace();

		// createManager runs before this.context is assigned, so it works from the parameter.
		// Because manager is still null at this point, it always builds a new TextViewManager
		// here.
		manager = createManager(context);

		//TODO: DEBUG:
		this.context = context;
		Thread.dumpStack();
	}


	public final TextViewManager
	createManager(Context context)
	{
		setClickable(true);
		// strokeWidth has to be in pixels before the paints are built, because each createPaint
		// call receives it. For example, at density 3, 2 dp becomes 6 px.
		setStrokeWidth(2);

		Drawable background = getBackground();
		if (background instanceof ColorDrawable)
			fillColor = ((ColorDrawable)background).getColor();
		else
			fillColor = ThemeColors.getThemeColor(context);
		// The background colour is read into fillColor before the background is cleared. After
		// that, the circle drawn with fillPaint replaces the rectangular background.
		setBackground(null);

		ColorStateList tint = getBackgroundTintList();
		if (tint != null) outlineColor = tint.getDefaultColor();
		else outlineColor = Color.BLACK;

		innerColor = 0x7FFFFFFF;

		if (J42TextView.animationPlayed) {
			J42TextView.animationPlayed = false;
			startAnimation(AnimationUtils.loadAnimation(context, R.anim.j42animation_001));
		}

		// стиль: контур
		outlinePaint = new Paint();
		outlinePaint.setColor(outlineColor);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// стиль: подсветка текст
		highlightPaint =
			DrawingUtils.<Paint>createPaint(
				outlinePaint, strokeWidth);
				highlightPaint.setColor(innerColor);
				highlightPaint.setStyle(Paint.Style.FILL);
				highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// стиль: бледный контур
		dimOutlinePaint =
			DrawingUtils.<Paint>createPaint(
				highlightPaint, strokeWidth);
				dimOutlinePaint.setColor(
					outlineColor & 0x1FFFFFFF);
				dimOutlinePaint.setStyle(Paint.Style.STROKE);
				dimOutlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// стиль: заливка
		fillPaint =
			DrawingUtils.<Paint>createPaint(
				dimOutlinePaint,
				strokeWidth);
				fillPaint.setColor(fillColor);
				fillPaint.setStyle(Paint.Style.FILL);
				fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		return manager == null
				? new TextViewManager(context, this)
				: manager;
	}


	/**
		<brief> Отрисовка кнопки. </brief>

		<param name="canvas"> Холст. </param>
	*/
	@Override
	public void
	draw(Canvas canvas)
	{
		// needsLayout is true once the geometry has been computed. The right and bottom edges are
		// inset twice as much as the left and top. For example, a clip of 0,0,100,100 with a 6 px
		// stroke gives 6,6,88,88.
		if (!needsLayout) {

			// размер
			needsLayout = true;
			int d = canvas.getHeight(), w = canvas.getWidth();
			diameter = d < w ? d : w;
			radius = diameter / 2;

			Rect r = canvas.getClipBounds();
			bounds = new RectF(
				r.left + strokeWidth,
				r.top + strokeWidth,
				r.right - strokeWidth * 2,
				r.bottom - strokeWidth * 2);
		}

		canvas.drawOval(bounds, fillPaint);

		// The text is hidden only when the view is both disabled and checked.
		if (isEnabled() || !checked)
			super.draw(canvas);

		if (checked) {

			// The checked mark is an outer ring plus two faint rings at half and quarter radius.
			// All three are centred at diameter/2 on both axes, using integer division.
			canvas.drawCircle(diameter / 2, diameter / 2, radius - strokeWidth, outlinePaint);
			canvas.drawCircle(diameter / 2, diameter / 2, radius / 2, dimOutlinePaint);
			canvas.drawCircle(diameter / 2, diameter / 2, radius / 4, dimOutlinePaint);
		}
		else if (isEnabled()) canvas.drawOval(bounds, outlinePaint);
		else canvas.drawOval(bounds, dimOutlinePaint);

		// A disabled button gets a translucent white fill over everything else drawn.
		if (!isEnabled()) canvas.drawOval(bounds, highlightPaint);
	}


	public TextViewManager
	getManager()
	{
		return manager;
	}


	@Override
	public boolean	isEnabled()
	{
		return super.isEnabled();
	}


	/**
		<brief> Сбрасывает расчёт размеров при изменении размера вьюхи. </brief>

		<param name="w"> Новая ширина. </param>
		<param name="h"> Новая высота. </param>
		<param name="oldw"> Прежняя ширина. </param>
		<param name="oldh"> Прежняя высота. </param>
	*/
	@Override
	public void
	onSizeChanged(
		int w,
		int h,
		int oldw,
		int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// Clearing the flag makes the next draw recompute diameter, radius and bounds for the new
		// size.
		if	((w != oldw) || (h != oldh))
			needsLayout = false;
	}


	/**
		<brief> Задаёт отметку кнопки. </brief>

		<param name="enable"> Отмечена ли кнопка. </param>
	*/
	public void
	setChecked(boolean enable)
	{
		checked = enable;
		invalidate();
	}


	public void
	setColorFill(String colorHex)
	{
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse.
		fillColor = Color.parseColor(colorHex);
		fillPaint.setColor(fillColor);
		invalidate();
	}


	public void
	setColorOutline(String colorHex)
	{
		outlineColor = Color.parseColor(colorHex);
		outlinePaint.setColor(outlineColor);
		// The faint outline is kept in step with the new outline colour, using the same alpha
		// mask.
		dimOutlinePaint.setColor(outlineColor & 0x1FFFFFFF);
		invalidate();
	}


	/**
		<brief> Переключатель состояния. </brief>

		<param name="enable"> Включена ли кнопка. </param>
	*/
	@Override
	public void
	setEnabled(boolean enable)
	{
		super.setEnabled(enable);
	}


	public void
	setStrokeWidth(int dp)
	{
		strokeWidth = dp
			* getContext().getResources().getDisplayMetrics().density;
	}


	/**
		<brief> Хранит контекст и вьюху - кнопку. </brief>
	*/
	public static class
	TextViewManager
	{
		public final Context context;
		public final J42TextView view;

		/**
		 * Because the constructor is private, only J42TextView can create a TextViewManager.
		 */
		private TextViewManager(Context context, J42TextView view)
		{
			this.context = context;
			this.view = view;
		}
	}
}
