/*
 * Draws match indicators and frames onto a Canvas with shared Paint objects that the static block
 * configures once. The circle methods fill two concentric circles, using one paint pair for a
 * match and another for a miss, then outline both with outlineGray. drawCrossedBox and
 * drawRoundedFrame draw over the canvas clip or an overlay's bounds. The paints are public
 * statics, so a color one caller sets, as drawCrossedBox does on strokeDefault, stays for the next
 * caller.
 */
package app.morse.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.util.Random;

public class OverlayPainter {
	public static final Paint innerFillTranslucent = new Paint();
	public static final Paint outerFillTranslucent = new Paint();
	public static final Paint innerFillGreen = new Paint();
	public static final Paint outerFillGray = new Paint();
	public static final Paint outlineGray = new Paint();
	public static final Paint outlineGreen = new Paint();
	public static final Paint outlineRed = new Paint();
	public static final Paint thickOutlineGreen = new Paint();
	public static final Paint thickOutlineRed = new Paint();
	public static final Paint fillStrokeThin = new Paint();
	public static final Paint strokeDefault = new Paint();
	public static final Paint fillStrokeHairline = new Paint();
	public static final Paint labelText = new Paint();
	public static final Paint hairlineBlack = new Paint();
	private static final Path path = new Path();
	private static final Random random = new Random();

	static {
		// Colors are ARGB; fills whose top byte is 0x9F are partly transparent, and those with
		// 0xFF are opaque.
		innerFillTranslucent.setColor(0x9F246F24);
		innerFillTranslucent.setStyle(Paint.Style.FILL);
		innerFillTranslucent.setFlags(Paint.ANTI_ALIAS_FLAG);

		outerFillTranslucent.setColor(0x9F449F44);
		outerFillTranslucent.setStyle(Paint.Style.FILL);
		outerFillTranslucent.setFlags(Paint.ANTI_ALIAS_FLAG);

		innerFillGreen.setColor(0xFF44FF44);
		innerFillGreen.setStyle(Paint.Style.FILL);
		innerFillGreen.setFlags(Paint.ANTI_ALIAS_FLAG);

		outerFillGray.setColor(0x9F444444);
		outerFillGray.setStyle(Paint.Style.FILL);
		outerFillGray.setFlags(Paint.ANTI_ALIAS_FLAG);

		outlineGray.setColor(0xFF111111);
		outlineGray.setStyle(Paint.Style.STROKE);
		outlineGray.setFlags(Paint.ANTI_ALIAS_FLAG);
		outlineGray.setStrokeWidth(2.0f);

		outlineGreen.setColor(0xFF00FF00);
		outlineGreen.setStyle(Paint.Style.STROKE);
		outlineGreen.setFlags(Paint.ANTI_ALIAS_FLAG);
		outlineGreen.setStrokeWidth(2.0f);

		thickOutlineGreen.setColor(0xFF00FF00);
		thickOutlineGreen.setStyle(Paint.Style.STROKE);
		thickOutlineGreen.setFlags(Paint.ANTI_ALIAS_FLAG);
		thickOutlineGreen.setStrokeWidth(8.0f);

		outlineRed.setColor(0xFFFF0000);
		outlineRed.setStyle(Paint.Style.STROKE);
		outlineRed.setFlags(Paint.ANTI_ALIAS_FLAG);
		outlineRed.setStrokeWidth(2.0f);

		thickOutlineRed.setColor(0xFFFF0000);
		thickOutlineRed.setStyle(Paint.Style.STROKE);
		thickOutlineRed.setFlags(Paint.ANTI_ALIAS_FLAG);
		thickOutlineRed.setStrokeWidth(8.0f);

		// fillStrokeThin, strokeDefault and fillStrokeHairline get no color here and keep Paint's
		// default until a caller sets one.
		fillStrokeThin.setStyle(Paint.Style.FILL_AND_STROKE);
		fillStrokeThin.setFlags(Paint.ANTI_ALIAS_FLAG);
		fillStrokeThin.setStrokeWidth(1.0f);

		strokeDefault.setStyle(Paint.Style.STROKE);
		strokeDefault.setFlags(Paint.ANTI_ALIAS_FLAG);
		strokeDefault.setStrokeWidth(2.0f);

		fillStrokeHairline.setStyle(Paint.Style.FILL_AND_STROKE);
		fillStrokeHairline.setFlags(Paint.ANTI_ALIAS_FLAG);
		fillStrokeHairline.setStrokeWidth(1.0f);

		labelText.setColor(0xFF000000);
		labelText.setStyle(Paint.Style.FILL_AND_STROKE);
		labelText.setStrokeWidth(2.0f);
		labelText.setTextSize(50.0f);

		hairlineBlack.setStyle(Paint.Style.STROKE);
		hairlineBlack.setFlags(Paint.ANTI_ALIAS_FLAG);
		// Stroke width 0 is Android's hairline mode: one pixel wide whatever the canvas transform.
		hairlineBlack.setStrokeWidth(0.0F);
		hairlineBlack.setColor(0xFF000000);
	}

	/**
	 * Outlines the canvas's current clip bounds and draws both diagonals in the given color, which
	 * stays on strokeDefault afterwards.
	 */
	public static void drawCrossedBox(Canvas g, int color) {
		Rect r = g.getClipBounds();
		strokeDefault.setColor(color);
		g.drawRect(r, strokeDefault);
		g.drawLine(r.left, r.top, r.right, r.bottom, strokeDefault);
		g.drawLine(r.left, r.bottom, r.right, r.top, strokeDefault);
	}

	/**
	 * Radii come from half the smaller canvas side times scale: an 800x600 canvas at scale 1 gives
	 * size 300, an inner radius of 225 and a mid radius of 112.5. The position doubles the clip
	 * center times xProp and yProp, so with a clip 0..400 wide, xProp 0.25 puts xPos at 100 and
	 * 0.5 puts it at the center.
	 */
	public static void drawCircleIndicator(Canvas g, float scale, float xProp, float yProp, boolean matched) {
		if (g != null) {
			int scrnWidth = g.getWidth();
			int scrnHeight = g.getHeight();
			float size = (scrnHeight >scrnWidth ? scrnWidth : scrnHeight) /2.0f * scale;
			float innerRadius = size *                        0.75f;
			float midRadius = size *                        0.375f;
			Rect r = g.getClipBounds();
			int xCenter = r.centerX();
			int yCenter = r.centerY();
			int xPos = (int) (xCenter * xProp *                2.0f);
			int yPos = (int) (yCenter * yProp *                2.0f);
			if (matched) {
				g.drawCircle(xPos, yPos, innerRadius, outerFillTranslucent);
				g.drawCircle(xPos, yPos, midRadius,innerFillGreen);
			} else {
				g.drawCircle(xPos, yPos, innerRadius,outerFillGray);
				g.drawCircle(xPos, yPos, midRadius,innerFillTranslucent);
			}
			float outerStroke = 1;
			g.drawCircle(xPos, yPos, innerRadius / outerStroke,outlineGray);
			g.drawCircle(xPos, yPos, midRadius / outerStroke,outlineGray);
		}
	}

	public static void drawCircleOnDrawableDefault(BitmapDrawable newOverlay, Canvas g,                                                          boolean matched) {
		drawCircleOnDrawable(newOverlay, g, 0.0F, 0.0F, 1.0F, matched);
	}

	/**
	 * The circle center is the overlay's exact center, offset by xProp and yProp times its width
	 * and height, so 0,0 is the center; drawCircleOnDrawableDefault passes that. With bounds 200
	 * wide, xProp 0.25 moves it 50 right. Radii use half the smaller side times scale: 100 tall
	 * gives 50, so 37.5 inner and 18.75 mid. Unset drawable bounds are empty, giving zero radii.
	 */
	public static void drawCircleOnDrawable(BitmapDrawable overlay, Canvas g, float xProp, float yProp, float scale,                                                   boolean matched) {
		if (overlay != null) {
			Rect r = overlay.getBounds();
			float xCenter = r.exactCenterX() + r.width() * xProp;
			float yCenter = r.exactCenterY() + r.height() * yProp;
			int h = r.height();
			int w = r.width();
			float size = (w >h ? h : w) /2.0f;
			float innerRadius = size * scale *
					0.75f;
			float midRadius = size * scale *
					0.375f;
			if (matched) {
				g.drawCircle(xCenter, yCenter, innerRadius,
						outerFillTranslucent);
				g.drawCircle(xCenter, yCenter, midRadius,
						innerFillGreen);
			} else {
				g.drawCircle(xCenter, yCenter, innerRadius,
						outerFillGray);
				g.drawCircle(xCenter, yCenter, midRadius,
						innerFillTranslucent);
			}
			int outerStroke = 1;
			g.drawCircle(xCenter, yCenter,innerRadius / outerStroke,
					outlineGray);
			g.drawCircle(xCenter, yCenter,                                  midRadius / outerStroke,                                  outlineGray);
		}
	}

	/**
	 * Fills a rounded rectangle inset on each side by half of scale times the overlay's size:
	 * scale 0.2 on a 200-wide overlay trims 20 from each side. The corner radius is fixed at 20
	 * and a non-null overlay is required.
	 */
	public static void drawRoundedFrame(BitmapDrawable overlay, Canvas g, float scale) {
		Rect r = overlay.getBounds();
		RectF rect = new RectF(r.left, r.top, r.right, r.bottom);
		float xc = rect.width() * scale / 2.0f;
		float yc = rect.height() * scale / 2.0f;
		RectF newRect = new RectF(rect.left + xc, rect.top + yc,
				rect.right - xc, rect.bottom - yc);
		float radius = 20.0f;
		g.drawRoundRect(newRect, radius, radius, outerFillGray);
	}
}
