/*
 * A SpinnerAdapter that shows each string of a list behind a fixed prefix, rendered as HTML in a
 * centred text view. A ViewStyler supplies that view's layout, styling and wrapping. getView
 * builds a view only when none is recycled; on every call it sets the HTML text and tints the
 * view's background with the theme tint. Drop-down rows reuse the same code, and item ids are the
 * positions.
 */
package app.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.morse.ui.ThemeColors;

import java.util.List;

public class PrefixedSpinnerAdapter implements SpinnerAdapter
	{
	public PrefixedSpinnerAdapter(Context context, String prefix, List<String> textList, ViewStyler viewFactory)
		{
		super();

		this.context = context;
		this.prefix = prefix;
		this.items = textList;
		this.viewFactory = viewFactory;
		this.owner = new AdapterRef(this);
		}
	
	/**
	 * Styling hooks called while a view is built; of these, only configureLayout, configureView
	 * and wrapView are called in this class.
	 */
	public interface ViewStyler
		{
		void configureLayout(View view, int layoutDirection, boolean select);

		void refresh();
		
		void release();
		
		void configureView(View view);
		
		View wrapView(View view);
		}
	
	public class AdapterRef 
		{
		public AdapterRef(PrefixedSpinnerAdapter adapter)
			{
			super();
			
			this.adapter = adapter;
			}
		
		public final PrefixedSpinnerAdapter adapter;
		}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
		return this.getView(position, convertView, parent);
		}

	@Override
	public Object getItem(int position)
		{
		// Example: prefix "Speed: " and item "20 WPM" give "Speed: 20 WPM"; a position outside the
		// list throws from List.get.
		return (this.prefix + this.items.get(position));
		}

	@Override
	public long getItemId(int position)
		{
		// Ids equal positions, so they stay stable only as long as the list is not reordered.
		return position;
		}

	@Override
	public int getViewTypeCount()
		{
		return 1;
		}

	@Override
	public int getItemViewType(int position)
		{
		return 0;
		}

	@Override
	@SuppressWarnings("deprecation") 
	public View getView(int position, View convertedView, ViewGroup parent)
		{
		View view = convertedView;
		
		if (view == null)
			{
			AppCompatTextView textView;
			textView = new AppCompatTextView(this.context, null)
				{
				@Override
				public void setTypeface(Typeface typeface)
					{
					super.setTypeface(typeface);
					}
				};

			// The layout is configured with select false before the gravity is set, and
			// configureView runs after that, so configureView can override the centring.
			PrefixedSpinnerAdapter.this.viewFactory.configureLayout(textView, textView.getLayoutDirection(), false);
			textView.setGravity(Gravity.CENTER);
			PrefixedSpinnerAdapter.this.viewFactory.configureView(textView);

			ViewGroup.LayoutParams layoutParams;
			layoutParams = textView.getLayoutParams();
			
			// Height is forced to wrap content only if the styler has already attached layout
			// params.
			if (layoutParams != null)
				{
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				}

			// wrapView must return a TextView, because the result is cast to TextView when the
			// text is set below.
			view = this.viewFactory.wrapView(textView);
			}

		String text;
		text = (String) this.getItem(position);

		if (text != null)
			{
			// HTML treats raw line breaks as spaces, so each newline becomes a <br> tag to keep
			// multi-line items on separate lines.
			text = text.replace("\n", "<br>"); //$NON-NLS-1$ //$NON-NLS-2$
			}

		// FROM_HTML_MODE_LEGACY on API 24 and later matches the one-argument form used on older
		// versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
			((TextView) view).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
			}
		else
			{
			@SuppressWarnings({"deprecation", "RedundantSuppression"})
			final Spanned spanned;
			spanned = Html.fromHtml(text);
			
			 ((TextView) view).setText(spanned);
			}
		
		final Drawable spinnerBackground;
		spinnerBackground = view.getBackground();

		if (spinnerBackground != null)
			{
			// MULTIPLY blends the background with the theme tint; the filter is reapplied on every
			// call, including for recycled views.
			spinnerBackground.setColorFilter(ThemeColors.getTint(this.context), PorterDuff.Mode.MULTIPLY);
			}

		 return view;
		}

	@Override
	public boolean hasStableIds()
		{
		return true;
		}

	@Override
	public void registerDataSetObserver(DataSetObserver dataSetObserver)
		{
		}

	@Override
	public void unregisterDataSetObserver(DataSetObserver dataSetObserver)
		{
		}

	@Override
	public int getCount()
		{
		return this.items.size();
		}

	@Override
	public boolean isEmpty()
		{
		return this.items.isEmpty();
		}

	public final Context context;
	public final String prefix;
	/**
	 * Not final, so the list can be replaced; getCount, getItem and isEmpty read it on each call.
	 */
	public List<String> items;
	
	public final ViewStyler viewFactory;
	
	public final AdapterRef owner;
	}
