package app.morse.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.types.TypeHolder;

public class FontApplier {
	public static Typeface typeface = Typeface.DEFAULT;
	public static int style = Typeface.NORMAL;
	public static TypeHolder<Object> holder = new TypeHolder<Object>() {};

	/**
	 * Only TextViews are changed, and a null typeface leaves the view untouched. It reads the
	 * shared fields as they are at call time.
	 */
	public static void applyTypeface(View currentView) {
		if (typeface != null)
			if (currentView instanceof TextView)
				((TextView) currentView).setTypeface(typeface, style);
	}
}
