/*
 * Static helpers that find keywords, resolved from string resources, inside a view's String tag,
 * read a number written after a keyword, and prepare a stroke paint.
 */
package app.core.tags;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * Reads keywords from a view's String tag, such as "j42tag_IDENTIFY j42tag_COLOR=FF00FF00".
 */
public final class TagReader
	{
	/** Whether the view's tag holds the keyword of the string resource. */
	public static boolean readTagged(Context context, View view, int keywordId)
		{
		Object tag = view.getTag();
		// This is a plain substring test. A non-String or null tag gives false, and keyword=value
		// text also counts as the keyword.
		return (tag instanceof String && ((String) tag).contains(context.getString(keywordId)));
		}

	/**
	 * The number written after "keyword=" in the view's tag, in the given radix; 0 without one.
	 */
	public static int readColor(View view, int keywordId, int radix)
		{
		Object tag = view.getTag();
		String key = view.getContext().getString(keywordId) + "=";
		if (!(tag instanceof String) || !((String) tag).contains(key))
			return 0;
		// Only the first occurrence is read, up to the first non-alphanumeric character. An empty
		// or non-numeric value makes parseLong throw NumberFormatException, which is not caught
		// here.
		String value = ((String) tag).substring(((String) tag).indexOf(key) + key.length()).split("[^0-9A-Za-z]")[0];
		// The cast keeps the low 32 bits. For example, FF00FF00 in radix 16 parses to 4278255360
		// and becomes -16711936.
		return (int) Long.parseLong(value, radix);
		}

	/** Sets up the paint of an LED highlight layer. */
	public static void initLayer(Context context, Paint layer)
		{
		layer.setAntiAlias(true);
		layer.setStyle(Paint.Style.STROKE);
		}
	}
