/*
 * Keeps a view's LED state and paints an LED, or without one a highlight frame, over the view.
 * LayerManager holds the numeric on/off state and the active flag, copies each change into its
 * LayerPainter (lit, dimmed, highlighted) and invalidates the view so the next draw shows it. The
 * painter only draws: drawBefore paints the fill, and drawAfter paints the LED or frame. draw
 * reads the view's size and scroll on every call, so nothing is cached between frames.
 */
package app.ui.led.layer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.symevex.tools.j42morsecodetrainer.R;

import app.morse.ui.AppConstants;
import app.morse.ui.ThemeColors;

/**
 * The LED layer of a view: its on/off state and the painter that draws the LED (and, without an
 * LED, a highlight frame) over the view.
 */
public class LayerManager
	{
	public final View view;
	public LayerPainter painter;
	public final State state = new State();
	public final Model model = new Model();
	public boolean active;

	public LayerManager(View view, LayerPainter painter)
		{
		this.view = view;
		this.painter = painter;
		// draw returns at once while painter.view is null, so this link is what lets the painter
		// draw at all.
		painter.view = view;
		}

	/**
	 * The LED state as numbers: the LED is on when currentState equals onState.
	 */
	public static class State
		{
		public int currentState = 0;
		/**
		 * setState writes either onState or 0, so onState must stay nonzero; otherwise turning the
		 * LED off would still make isOn true.
		 */
		public int onState = 1;
		}

	public static class Model
		{
		/** One colour for the whole layer instead of on/off colours. */
		public boolean singleColor;
		}

	/**
	 * Reads the LED attributes (res/values/attrs_widgets.xml) of a view inflated from XML. Such a
	 * view shows its LED unless j42ledShow is false.
	 */
	public void readAttributes(Context context, AttributeSet attrs)
		{
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.J42Led);
		painter.showLed = a.getBoolean(R.styleable.J42Led_j42ledShow, true);
		// The remaining attributes fall back to the painter's current values, so values set in
		// code before this call survive when the XML leaves them out.
		painter.enabled = a.getBoolean(R.styleable.J42Led_j42ledEnabled, painter.enabled);
		painter.ledOnColor = a.getColor(R.styleable.J42Led_j42ledOnColor, painter.ledOnColor);
		painter.ledOffColor = a.getColor(R.styleable.J42Led_j42ledOffColor, painter.ledOffColor);
		boolean lit = a.getBoolean(R.styleable.J42Led_j42ledLit, false);
		// Every value is copied out before the TypedArray is recycled; it must not be read
		// afterwards.
		a.recycle();
		// j42ledLit sets both the on state and active, so an LED lit from XML also counts as
		// active.
		setState(context, lit, lit);
		}

	public boolean isOn()
		{
		return (state.currentState == state.onState);
		}

	public boolean isActive()
		{
		return active;
		}

	/** Sets the LED on or off and whether it is active. */
	public void setState(Context context, boolean on, boolean active)
		{
		state.currentState = on ? state.onState : 0;
		painter.lit = on;
		this.active = active;
		view.invalidate();
		}

	public void setActive(Context context, boolean active)
		{
		// Active and on always move together here: setActive(false) also turns the LED off.
		setState(context, active, active);
		}

	public void setMuted(Context context, boolean muted)
		{
		// draw applies dimming only to a lit LED, and a dimmed layer without an LED draws no
		// frame.
		painter.dimmed = muted;
		view.invalidate();
		}

	public void refresh(Context context, boolean now)
		{
		view.invalidate();
		}

	/**
	 * Toggles the LED (a click): off at once.
	 */
	public void flash(Context context, long delayMs, long durationMs)
		{
		// Both arguments read isOn() before setState runs, so they match: an off LED becomes on
		// and active, an on LED becomes off and inactive.
		setState(context, !isOn(), !isOn());
		}

	/**
	 * Toggles the LED (a click) and highlights it after delayMs for durationMs plus holdMs.
	 */
	public void flash(Context context, long delayMs, long durationMs, long holdMs)
		{
		setState(context, !isOn(), !isOn());
		// Posted Runnables run on the UI thread, so the painter fields change on the same thread
		// that draws.
		view.postDelayed(new Runnable()
			{
			@Override
			public void run()
				{
				painter.highlighted = true;
				view.invalidate();
				}
			}, delayMs);
		// Both delays count from now: with 100, 200 and 300 ms the highlight runs from 100 ms to
		// 600 ms. The glow shows only while the LED is lit.
		view.postDelayed(new Runnable()
			{
			@Override
			public void run()
				{
				painter.highlighted = false;
				view.invalidate();
				}
			}, delayMs + durationMs + holdMs);
		}

	/**
	 * Draws the layer. Sizes are fractions of the view; colours of -1 follow the theme.
	 */
	public static class LayerPainter
		{
		public View view;
		public boolean showLed, showGlow, useThemeColors, highlighted, rounded, dimmed, lit;
		public boolean enabled = true;
		/**
		 * These are fractions of the view: in a 200 x 100 view the LED centre is at (24, 50) and
		 * the radius is 12, which is 0.12 of the shorter side.
		 */
		public float ledX = 0.12f, ledY = 0.5f, ledRadius = 0.12f;
		public float indicatorX, indicatorY, indicatorSize, phase, frequency, cornerRadius, insetRatio;
		public float strokeWidth;
		public int speed, fillColor;
		public int ledOnColor = 0xFF00E000, ledOffColor = 0xFF555555, frameColor = 0xFF888888;
		public int glowColor = 0x5F00FF00, borderColor = -1, color = -1;
		/** Theme colours (primary, medium, accent, dark, system), filled by ViewUtils.applyColors. */
		public final int[] colors = new int[5];
		/** Paint of the highlight frame. */
		public final Paint layer = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * One Paint is reused for every circle, and its style and colour are set before each draw
		 * call.
		 */
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		int themed(int argb)
			{
			// Only the exact value -1 maps to the theme accent. As ARGB, -1 is opaque white, so
			// plain white cannot be picked directly.
			return (argb == -1) ? ThemeColors.getPrimaryAccentColor(null) : argb;
			}

		public void drawBackground(Canvas canvas)
			{
			// Both 0 and -1 mean no fill, so the view's own background stays visible.
			if (fillColor != 0 && fillColor != -1)
				canvas.drawColor(fillColor);
			}

		public void drawBefore(Canvas canvas)
			{
			drawBackground(canvas);
			}

		public void drawAfter(Canvas canvas)
			{
			draw(canvas);
			}

		public void draw(Canvas canvas)
			{
			if (view == null)
				return;
			int w = view.getWidth();
			int h = view.getHeight();
			if (showLed && enabled)
				{
				float r = ledRadius * Math.min(w, h);
				// The scroll offset keeps the LED at the same place on screen when the view's
				// content scrolls.
				float x = ledX * w + view.getScrollX();
				float y = ledY * h + view.getScrollY();
				paint.setStyle(Paint.Style.FILL);
				// The glow has radius 1.6 r and is drawn first, so the LED circle covers its
				// centre.
				if (lit && (showGlow || highlighted))
					{
					paint.setColor(glowColor);
					canvas.drawCircle(x, y, r * 1.6f, paint);
					}
				int on = themed(useThemeColors ? -1 : ledOnColor);
				// An off LED always uses ledOffColor, whatever the theme and dimming settings.
				paint.setColor(lit ? (dimmed ? ThemeColors.dimColor(on, 40) : on) : ledOffColor);
				canvas.drawCircle(x, y, r, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(AppConstants.toPixels(1));
				paint.setColor(frameColor);
				canvas.drawCircle(x, y, r, paint);
				}
			else if (lit && !dimmed && strokeWidth > 0)
				{
				// Without an LED the lit layer is a frame round the visible part of the view.
				float stroke = strokeWidth * AppConstants.toPixels(10);
				// The stroke is centred on the rectangle's edge, so the rectangle is inset by half
				// the stroke to keep the whole frame inside the view.
				layer.setStyle(Paint.Style.STROKE);
				layer.setStrokeWidth(stroke);
				layer.setColor(themed(color));
				canvas.drawRect(view.getScrollX() + stroke / 2, view.getScrollY() + stroke / 2,
						view.getScrollX() + w - stroke / 2, view.getScrollY() + h - stroke / 2, layer);
				}
			}
		}
	}
