/*
 * Static helpers that walk a view tree collecting views of one type, and that fill an int array
 * with five theme colours.
 */
package app.common.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.morse.ui.ThemeColors;

/**
 * View tree helpers.
 */
public final class ViewUtils
	{
	/** Adds every view of the type under root (root included) to out, in tree order. */
	public static <T> void collectViews(Activity activity, List<T> out, Class<T> type, View root)
		{
		if (type.isInstance(root))
			out.add(type.cast(root));
		// The walk is depth-first and adds a parent before its children, with children in index
		// order. A matching group and its matching children are all added.
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				collectViews(activity, out, type, ((ViewGroup) root).getChildAt(i));
		}

	/** Puts the theme's primary, medium, accent, dark and system colours into colors. */
	public static void applyColors(Activity activity, int[] colors)
		{
		// colors needs at least five entries, or an ArrayIndexOutOfBoundsException is thrown.
		// Indexes 0 to 4 hold the colours in this fixed order.
		colors[0] = ThemeColors.getPrimaryColor(activity);
		colors[1] = ThemeColors.getPrimaryMediumColor(activity);
		colors[2] = ThemeColors.getPrimaryAccentColor(activity);
		colors[3] = ThemeColors.getPrimaryDarkColor(activity);
		colors[4] = ThemeColors.getPrimarySystemColor(activity);
		}
	}
