/*
 * Static colour state shared by the whole app: currentColorIndex picks a SCHEMES row, and the
 * getters read columns 0 to 4 of that row. themeColor is a cached primary colour that changes only
 * through refreshThemeColors, so code that sets currentColorIndex directly must call it. apply and
 * applyColors colour the system bars. Then colorTree walks the view tree, setting toolbar
 * backgrounds, button tints and tagged gradients.
 */
package app.morse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.view.ViewCompat;

import com.symevex.tools.j42morsecodetrainer.R;

import app.activity.BaseActivity;
import app.ui.ControllerLifecycle;

/**
 * The dynamic colour scheme. A colour index picks one row of primary, medium, accent, dark and
 * system colours; views are coloured by walking the view tree, skipping every view (and its
 * children) whose tag holds j42tag_DYNAMIC_COLOR_BYPASS.
 */
public class ThemeColors implements ControllerLifecycle
	{
	/** Rows of primary, medium, accent, dark and system colours. */
	public static final int[][] SCHEMES = {
		{0xFF1565C0, 0xFF42A5F5, 0xFFFFB300, 0xFF0D47A1, 0xFF002171},
		{0xFF2E7D32, 0xFF66BB6A, 0xFFFFEB3B, 0xFF1B5E20, 0xFF003300},
		{0xFF6A1B9A, 0xFFAB47BC, 0xFF69F0AE, 0xFF4A148C, 0xFF12005E},
		{0xFFC62828, 0xFFEF5350, 0xFF40C4FF, 0xFFB71C1C, 0xFF7F0000},
		{0xFF00695C, 0xFF26A69A, 0xFFFFAB40, 0xFF004D40, 0xFF00251A},
		{0xFF37474F, 0xFF78909C, 0xFFFFC107, 0xFF263238, 0xFF102027},
	};

	public static boolean enabled = true;
	/**
	 * Any int is accepted; color() folds it into range with abs and modulo, e.g. 7 picks row 1 and
	 * -2 picks row 2.
	 */
	public static int currentColorIndex = 0;
	/**
	 * Chooses the darker gradient end, 60 % instead of 80 %; applyColors overwrites it on every
	 * call.
	 */
	public static boolean darkGradient = false;
	/** Theme colour handed to new views; follows currentColorIndex on refreshThemeColors. */
	public static int themeColor = SCHEMES[0][0];

	/**
	 * Told when a colour pass over a view tree is done.
	 */
	public interface Callback
		{
		void onColorsApplied(View root);
		}

	/**
	 * Sets enabled only; the index and themeColor keep their values.
	 */
	public static void init()
		{
		enabled = true;
		}

	/** Moves on to the next colour scheme, after the last back to the first. */
	public static void nextColor()
		{
		// With six rows, index 5 wraps to 0.
		currentColorIndex = (currentColorIndex + 1) % SCHEMES.length;
		refreshThemeColors();
		}

	public static void refreshThemeColors()
		{
		// getPrimaryColor does not read its context, so null can be passed here.
		themeColor = getPrimaryColor(null);
		}

	static int color(int which)
		{
		return SCHEMES[Math.abs(currentColorIndex) % SCHEMES.length][which];
		}

	public static int getPrimaryColor(Context context)
		{
		return color(0);
		}

	public static int getPrimaryMediumColor(Context context)
		{
		return color(1);
		}

	public static int getPrimaryAccentColor(Context context)
		{
		return color(2);
		}

	public static int getPrimaryDarkColor(Context context)
		{
		return color(3);
		}

	public static int getPrimarySystemColor(Context context)
		{
		return color(4);
		}

	public static int getThemeColor(Context context)
		{
		return themeColor;
		}

	public static int getTint(Context context)
		{
		return getPrimaryMediumColor(context);
		}

	/** A light shade of the primary colour, behind dark text. */
	public static int getBackgroundColor(Activity activity)
		{
		// Mixes 85 % of the way to white, e.g. a channel of 40 becomes 40 + 215 × 0.85 = 222.75,
		// truncated to 222.
		return blend(getPrimaryColor(activity), Color.WHITE, 0.85f);
		}

	/** The colour with its RGB reduced to percent; alpha is kept. */
	public static int dimColor(int argb, int percent)
		{
		// Integer division truncates, e.g. 255 at 60 % gives 153, and 200 at 80 % gives 160.
		return Color.argb(Color.alpha(argb), Color.red(argb) * percent / 100, Color.green(argb) * percent / 100,
				Color.blue(argb) * percent / 100);
		}

	static int blend(int from, int to, float ratio)
		{
		// A ratio of 0 gives from and 1 gives to; Color.rgb makes the result fully opaque whatever
		// the alpha of the inputs.
		return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio));
		}

	/** A flat colour, or with gradient a top-to-bottom fade into its darker shade (darker still with darkGradient). */
	public static Drawable createBackground(int argb, boolean gradient)
		{
		if (!gradient)
			return new ColorDrawable(argb);
		// The given colour is the top, and its dimmed shade is the bottom.
		return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] {argb, dimColor(argb, darkGradient ? 60 : 80)});
		}

	/**
	 * Colours the content of a screen: a background when the screen brings none, then the view tree.
	 */
	public static void apply(Activity activity, View content, boolean isLightBackground, boolean noBackground)
		{
		// A screen with its own background keeps it and its transparent bars.
		if (noBackground)
			{
			// Light screens get the 85 % white tint of the primary colour, others the medium
			// colour taken halfway to white, both as gradients.
			content.setBackground(createBackground(isLightBackground ? getBackgroundColor(activity)
					: blend(getPrimaryMediumColor(activity), Color.WHITE, 0.5f), true));
			colorBars(activity);
			}
		// The tree is coloured either way; only the background and bars depend on noBackground.
		colorTree(activity, content);
		}

	public static void applyTheme(Activity activity, View root, Callback callback)
		{
		applyColors(activity, root, false, darkGradient, callback);
		}

	/**
	 * Colours the status and navigation bars (not for a print screen) and the view tree.
	 */
	public static void applyColors(Activity activity, View root, boolean forPrintScreen, boolean darkGradient,
			Callback callback)
		{
		// Written to the shared static, so it also changes every later createBackground gradient,
		// not just this tree.
		ThemeColors.darkGradient = darkGradient;
		if (!forPrintScreen)
			colorBars(activity);
		colorTree(activity, root);
		if (callback != null)
			callback.onColorsApplied(root);
		}

	static void colorBars(Activity activity)
		{
		// Both bars get the system colour of the current row.
		activity.getWindow().setStatusBarColor(getPrimarySystemColor(activity));
		activity.getWindow().setNavigationBarColor(getPrimarySystemColor(activity));
		}

	static void colorTree(Context context, View view)
		{
		Object tag = view.getTag();
		if (tag instanceof String)
			{
			// Returns before any child is visited, so the whole subtree keeps its colours;
			// contains lets one tag carry several keywords.
			if (((String) tag).contains(context.getString(R.string.j42tag_DYNAMIC_COLOR_BYPASS)))
				return;
			// Tagged views get a medium-colour gradient and may still be tinted as buttons below.
			if (((String) tag).contains(context.getString(R.string.j42tag_DYNAMIC_COLOR_GRADIENT_TINT_MEDIUM)))
				view.setBackground(createBackground(getPrimaryMediumColor(context), true));
			}
		// AndroidX and platform toolbars get the flat primary colour; buttons keep their drawable
		// and get only a tint.
		if (view instanceof androidx.appcompat.widget.Toolbar || view instanceof android.widget.Toolbar)
			view.setBackgroundColor(getPrimaryColor(context));
		else if (view instanceof Button)
			ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(getPrimaryMediumColor(context)));
		// Parents are coloured before their children, depth first.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				colorTree(context, ((ViewGroup) view).getChildAt(i));
		}

	@Override
	public void onResume(BaseActivity activity)
		{
		}

	@Override
	public void onPause(BaseActivity activity)
		{
		}

	@Override
	public void onStop(BaseActivity activity, boolean lastPause)
		{
		}

	@Override
	public void onStart(BaseActivity activity, boolean firstResume)
		{
		}

	@Override
	public void onAdded()
		{
		// Re-enables the scheme each time this controller is added.
		init();
		}

	@Override
	public void onDestroy()
		{
		}
	}
