/*
 * Turns Android drawables into bitmaps and makes filtered copies of them: a scaled icon, and
 * tinted, color-scaled, desaturated, padded and lighting-filtered images. convert is the hub. It
 * picks a rendering path by the drawable's runtime type and returns null for types it does not
 * handle. applySaturation, applyPadding and applyLightingFilter build on it, and renderToBitmap
 * draws vector, adaptive and color drawables. The filter methods draw through a Paint color filter
 * onto an ARGB_8888 or copied mutable bitmap, then return an ImageView or a BitmapDrawable, chosen
 * by the requested class.
 */
package app.morse.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.symevex.tools.j42morsecodetrainer.R;

import app.common.LogMessage;
import app.common.ResultCallback;
import app.logging.Logger;
import app.support.DrawingUtils;
import app.math.MathUtils;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class DrawableUtils {
	private static final Paint mutatePainter = new Paint();
	private static final Canvas mutateCanvas = new Canvas();
	private static final ColorMatrix colorMatrix = new ColorMatrix();

	/**
	 * Loads the un_225 drawable resource and, when it is a BitmapDrawable, wraps its bitmap scaled
	 * to a toPixels(48) square in a new BitmapDrawable; any other drawable type gives null. If
	 * scaling throws, the crash is reported and the unscaled bitmap is wrapped instead.
	 */
	public static BitmapDrawable loadScaledIcon(Context context) {
		BitmapDrawable result = null;
		Drawable d = context.getResources().getDrawable(R.drawable.un_225);
		if (d instanceof BitmapDrawable) {
			BitmapDrawable icon = (BitmapDrawable) d;
			// The icon is scaled to a square of toPixels(48) on each side, and the aspect ratio
			// is not kept.
			int scaleSize = AppConstants.toPixels(48);
			Bitmap ico = icon.getBitmap();
			if (ico != null) {
				if (scaleSize > 0) {
					if (scaleSize > 0) try {
						ico = Bitmap.createScaledBitmap(ico, scaleSize,
								scaleSize, false);
					} catch (Exception e) {
						Logger.reportCrash(e);
					}
				}
			}
			result = new BitmapDrawable(context.getResources(), ico);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Hands the icon and callback to a DisplayTask that DelayedRunner runs on the activity after
	 * 10 ms; the context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void setScaledIcon(Context context, BitmapDrawable newIcon, ResultCallback<Void, BitmapDrawable> callback) {
		DelayedRunner.runAfter((Activity) context, 10L, new DisplayTask(callback, newIcon));
	}

	/**
	 * Returns a new ARGB_8888 bitmap of the source's size, drawn through a MULTIPLY filter; a null
	 * source or any exception gives null. The opacity is percentTransparent carried by mapRange
	 * from 0..100 onto 255..0, so a higher percentage means a more transparent tint.
	 */
	public static Bitmap tintBitmap(Bitmap source, int colorToTint, int percentTransparent) {
		Bitmap newSource = null;
		if (source != null) {
			try {
				Paint paint = new Paint();
				int opacity = (int) (MathUtils.mapRange(percentTransparent, 0.0, 100.0, 255f, 0.0f));
				// The opacity goes into the top byte and only the low 24 bits of colorToTint are
				// kept, so any alpha in colorToTint is replaced; opacity 0x80 with color
				// 0xFF336699 gives 0x80336699.
				paint.setColorFilter(new PorterDuffColorFilter(opacity << 24 | (0x00FFFFFF & colorToTint), PorterDuff.Mode.MULTIPLY));
				newSource = Bitmap.createBitmap(source.getWidth(),                                 source.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(newSource);
				// Matching the canvas density to the source keeps the bitmap from being rescaled
				// when it is drawn.
				canvas.setDensity(source.getDensity());
				canvas.drawBitmap(source, 0.0f, 0.0f, paint);
			} catch (Exception e) {
				DrawingUtils.logError("J42UI0474E:", e);
			}
		}
		return newSource;
	}

	/**
	 * Multiplies each of red, green and blue by percent, carried by mapRange from 0..100 onto
	 * 0..1, and leaves alpha alone. Only a BitmapDrawable source is handled, and its bitmap is
	 * copied first because convert and getBitmap hand back the drawable's own bitmap.
	 */
	public static <T> T applyColorScale(Context context, Class<T> requestType, Drawable source, int percent) {
		Object result = null;
		if (source != null) {
			double value = percent;
			float redScale = (float) MathUtils.mapRange(value, 0.0, 100.0, 0.0, 1.0);
			float greenScale = (float) MathUtils.mapRange(value, 0.0, 100.0, 0.0, 1.0);
			float blueScale = (float) MathUtils.mapRange(value, 0.0, 100.0, 0.0, 1.0);
			// scales red, green and blue; alpha stays unchanged
			ColorMatrix colorScale = new ColorMatrix(new float[]{
					redScale, 0.0f, 0.0f, 0.0f, 0.0f,
					0.0f, greenScale, 0.0f, 0.0f, 0.0f,
					0.0f, 0.0f, blueScale, 0.0f, 0.0f,
					0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
			});
			// The view holds the filtered copy so that either requested result type can be built
			// from it.
			ImageView view = new ImageView(context);
			Bitmap bitmap;
			if (source instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) source).getBitmap();
			} else {
				bitmap = null;
			}
			// Only a BitmapDrawable that holds a bitmap can be scaled; any other source gives null.
			// The copy is mutable so that a Canvas can draw into it.
			if (bitmap == null) return null;
			Bitmap mutableBitmap = bitmap.copy(bitmap.getConfig(), true);
			Paint paint = new Paint();
			ColorMatrix filterMatrix = new ColorMatrix(colorScale);
			paint.setColorFilter(new ColorMatrixColorFilter(filterMatrix));
			view.setImageBitmap(mutableBitmap);
			// Drawing the bitmap onto a canvas over itself, through the filtered paint, rewrites
			// its pixels in place.
			new Canvas(mutableBitmap).drawBitmap(mutableBitmap, 0.0f, 0.0f, paint);
			// When requestType is a supertype of both classes, such as Object, the later
			// BitmapDrawable check overwrites the view; a type matching neither gives null.
			if (requestType.isAssignableFrom(ImageView.class)) {
				result = view;
			}
			if (requestType.isAssignableFrom(BitmapDrawable.class)) {
				result = new BitmapDrawable(context.getResources(), ((BitmapDrawable) view.getDrawable()).getBitmap());
			}
		}
		return (T) result;
	}

	/**
	 * Same flow as applyColorScale, but the bitmap comes from convert and the filter is a
	 * saturation matrix. In ColorMatrix.setSaturation, 0 gives grayscale and 1 leaves colors
	 * unchanged.
	 */
	public static <T> T applySaturation(Context context, Class<T> requestType, Drawable source, int percent) {
		Object result = null;
		if (source != null) {
			ImageView view = new ImageView(context);
			// convert returns null for drawable types it does not support, and so does this.
			Bitmap bitmap = convert(context, Bitmap.class, source);
			if (bitmap == null) return null;
			Bitmap mutableBitmap = bitmap.copy(bitmap.getConfig(), true);
			Paint paint = new Paint();
			ColorMatrix saturation = new ColorMatrix();
			saturation.setSaturation((float) MathUtils.mapRange(percent, 0.0, 100.0, 0.0, 1.0));
			paint.setColorFilter(new ColorMatrixColorFilter(saturation));
			view.setImageBitmap(mutableBitmap);
			new Canvas(mutableBitmap).drawBitmap(mutableBitmap, 0.0f, 0.0f, paint);
			if (requestType.isAssignableFrom(ImageView.class)) {
				result = view;
			}
			if (requestType.isAssignableFrom(BitmapDrawable.class)) {
				result = new BitmapDrawable(context.getResources(), ((BitmapDrawable) view.getDrawable()).getBitmap());
			}
		}
		return (T) result;
	}

	/**
	 * Draws the source's bitmap centered on a larger ARGB_8888 bitmap; only a request type that
	 * BitmapDrawable satisfies gets a result, and every other type gives null.
	 */
	public static <T> T applyPadding(Context context, Class<T> requestType, Drawable source, int percent) {
		if (source != null) {
			int width = source.getIntrinsicWidth();
			int height = source.getIntrinsicHeight();
			int sourceWidth = source.getIntrinsicWidth();
			double value = percent;
			// the border shrinks as percent grows; the image stays centered
			int padX = sourceWidth - (int) MathUtils.mapRange(value, 0.0, 100.0, 0.0, source.getIntrinsicWidth());
			int padY = source.getIntrinsicHeight()
					- (int) MathUtils.mapRange(value, 0.0, 100.0, 0.0, source.getIntrinsicHeight());
			int newWidth = width + padX;
			int newHeight = height + padY;
			// Each side is clamped to at least 1, because Bitmap.createBitmap throws for a zero or
			// negative size.
			Bitmap bitmap = Bitmap.createBitmap(newWidth < 1 ? 1 : newWidth, newHeight < 1 ? 1 : newHeight, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint();
			// A drawable type convert does not support gives null.
			Bitmap image = convert(context, Bitmap.class, source);
			if (image == null) return null;
			// Integer halving puts any odd leftover pixel on the right or bottom edge.
			new Canvas(bitmap).drawBitmap(image, padX / 2, padY / 2, paint);
			requestType.isAssignableFrom(ImageView.class);
			if (requestType.isAssignableFrom(BitmapDrawable.class)) {
				return (T) new BitmapDrawable(context.getResources(), bitmap);
			}
		}
		return null;
	}

	/**
	 * Draws the source through a LightingColorFilter, which multiplies each color channel by
	 * filter's matching channel and then adds add's, onto a new bitmap shown in a fresh ImageView.
	 * Any exception, including a source convert cannot handle, is logged, and the view is returned
	 * as it stands.
	 */
	@Deprecated
	public static ImageView applyLightingFilter(Context context, Drawable src,  int filter,  int add) {
		ImageView srcView = new ImageView(context);
		try {
			BitmapDrawable cvt = convert(context, BitmapDrawable.class, src);
			Bitmap srcBmp = cvt.getBitmap();
			// A new mutable bitmap of the full size, so the canvas can draw the filtered source on it.
			Bitmap newBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
			Paint paint = new Paint();
			ColorFilter lighting = new LightingColorFilter(filter, add);
			paint.setColorFilter(lighting);
			srcView.setImageBitmap(newBmp);
			Canvas myCanvas = new Canvas(newBmp);
			myCanvas.drawBitmap(srcBmp, 0, 0, paint);
			// LightingColorFilter ignores alpha, so the top byte of add sets the view's alpha
			// instead; 0x80 in that byte gives 128/255, about 0.5.
			float opacity = (add >> 24) & 0xff;
			float op = opacity / 255.0f;
			srcView.setAlpha(op);
		} catch (Exception e) {
			DrawingUtils.logError("J42UI0761E:",e);
		}
		return srcView;
	}

	/**
	 * For a Bitmap request, a BitmapDrawable yields its own bitmap, not a copy, which is why
	 * callers that draw into it copy first. For a BitmapDrawable request, the result is a new
	 * BitmapDrawable, and ColorDrawable is also accepted. Unhandled request types, unhandled
	 * drawable types and exceptions all give null, and each null result is logged with both class
	 * names.
	 */
	public static <T> T convert(Context context, Class<T> requestType, Drawable source) {
		Object result = null;
		if (requestType.isAssignableFrom(Bitmap.class)) {
			try {
				if (source instanceof NinePatchDrawable) {
					int ninePatchWidth = source.getIntrinsicWidth();
					int ninePatchHeight = source.getIntrinsicHeight();
					// A nine-patch is drawn stretched to its intrinsic size; a non-positive size
					// makes createBitmap throw, and the catch turns that into null.
					Bitmap bitmap = Bitmap.createBitmap(                                                 ninePatchWidth, ninePatchHeight,                                                 Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					source.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					source.draw(canvas);

					result = bitmap;
				} else {
					if (source instanceof StateListDrawable) {
						Drawable drawable = ((StateListDrawable) source).getCurrent();
						// The instanceof test is false only when getCurrent returns null;
						// otherwise the conversion recurses on the current state's drawable.
						if (drawable instanceof Drawable) {
							result = convert(context, requestType, drawable);
						} else {
							result = null;
						}
					} else {
						if (source instanceof BitmapDrawable) {
							result = ((BitmapDrawable) source).getBitmap();
						} else {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && source instanceof VectorDrawable) {
								result = renderToBitmap(context, source);
							} else {
								if (source instanceof VectorDrawableCompat) {
									result = renderToBitmap(context, source);
								} else {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&                                                                 (source instanceof AdaptiveIconDrawable)) {
										result = renderToBitmap(context, source);
									} else {
										result = null;
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				Logger.reportCrash(e);
				result = null;
			}
		} else {
			if (requestType.isAssignableFrom(BitmapDrawable.class)) {
				try {
					if (source instanceof BitmapDrawable) {
						Bitmap bitmap = null;
						bitmap = ((BitmapDrawable) source).getBitmap();
						result = new BitmapDrawable(context.getResources(), bitmap);
					} else {
						if (Build.VERSION.SDK_INT              >= Build.VERSION_CODES.LOLLIPOP && source instanceof VectorDrawable) {
							result = new BitmapDrawable(context.getResources(), renderToBitmap(context, source));
						} else {
							if (source instanceof VectorDrawableCompat) {
								result = new BitmapDrawable(context.getResources(), renderToBitmap(context, source));
							} else {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&                                                               (source instanceof AdaptiveIconDrawable)) {
									result = new BitmapDrawable(context.getResources(), renderToBitmap(context, source));
								} else {
									if (source instanceof ColorDrawable) {
										result = new BitmapDrawable(context.getResources(), renderToBitmap(context, source));
									} else {
										result = null;
									}
								}
							}
						}
					}
				} catch (Exception e) {
					Logger.reportCrash(e);
					result = null;
				}
			}
		}
		if (result == null) Logger.reportCrash(
				new LogMessage("J42UI0526E: Conversion error. in:" +
						source.getClass().getSimpleName() +
						" out:" + requestType.getSimpleName()));
		return (T)result;
	}


	/**
	 * Returns a BitmapDrawable's own bitmap when it has one. Otherwise it draws the drawable onto
	 * a new ARGB_8888 bitmap of its intrinsic size.
	 */
	public static Bitmap drawableToBitmap(Drawable source) {
		Bitmap bitmap;
		if (source instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) source;
			if (bitmapDrawable.getBitmap() != null) {
				return bitmapDrawable.getBitmap();
			}
		}
		if (source.getIntrinsicWidth() > 0 && source.getIntrinsicHeight() > 0) {
			bitmap = Bitmap.createBitmap(source.getIntrinsicWidth(),
					source.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);
		} else {

			// A non-positive intrinsic size, such as the -1 a ColorDrawable reports, gets a 1x1
			// bitmap.
			bitmap = Bitmap.createBitmap(1, 1,
					Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		// The source's bounds are changed to the bitmap's size and stay that way after return.
		source.setBounds(0, 0, canvas.getWidth(),
				canvas.getHeight());
		source.draw(canvas);
		return bitmap;
	}

	/**
	 * Draws a new drawable made from source's constant state, so the source's own bounds are never
	 * touched. A missing intrinsic size falls back to 24x24; a ColorDrawable, for example, is
	 * drawn as a 24x24 fill.
	 */
	public static Bitmap renderToBitmap(Context context, Drawable source) {


		final Drawable.ConstantState state = source.getConstantState();
		final Drawable newInstance = state.newDrawable(context.getResources());
		int w = newInstance.getIntrinsicWidth();
		int h = newInstance.getIntrinsicHeight();
		if ((w <= 0) || (h <= 0)) {
			w = 24;
			h = 24;
		}
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		Bitmap resultBitmap = Bitmap.createBitmap(w, h, config);
		Canvas canvas = new Canvas(resultBitmap);
		newInstance.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		newInstance.draw(canvas);
		return resultBitmap;
	}

}
