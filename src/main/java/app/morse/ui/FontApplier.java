/*
 * Applies one shared typeface and style, held in static fields, to TextViews. applyFonts walks a
 * view tree depth-first, root before children, and applyTypeface sets the font on each TextView it
 * meets. Nothing is changed while typeface is null.
 */
package app.morse.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.types.TypeHolder;

public class FontApplier {
	/**
	 * These statics are read on every call, so setting them changes all later applications.
	 */
	public static Typeface typeface = Typeface.DEFAULT;
	public static int style = Typeface.NORMAL;
	public static TypeHolder<Object> holder = new TypeHolder<Object>() {};

	public static void applyTypeface(View currentView) {
		if (typeface != null)
			if (currentView instanceof TextView)
				((TextView) currentView).setTypeface(typeface, style);
	}

	/**
	 * Applies the typeface and style to every TextView under root.
	 */
	public static void applyFonts(Activity activity, View root, Object unused) {
		applyTypeface(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				applyFonts(activity, ((ViewGroup) root).getChildAt(i), unused);
	}
}
