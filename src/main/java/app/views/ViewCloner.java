/*
 * Builds a new view of the template's class by reflection and copies the template's size params,
 * padding, background and tag, plus the text style or image for text and image views. Any failure,
 * such as a class without a (Context) constructor, is thrown as one RuntimeException that carries
 * the cause.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Makes new views like a template view.
 */
public final class ViewCloner
	{
	/**
	 * A new view of the template's class with its layout, padding, background and (for text and
	 * image views) text look and image. The class needs a (Context) constructor.
	 */
	public static View cloneView(View template)
		{
		try
			{
			View view = template.getClass().getConstructor(android.content.Context.class).newInstance(template.getContext());
			// The params are copied as plain ViewGroup.LayoutParams, so only width and height
			// carry over; margins and layout rules from a more specific params class are lost.
			if (template.getLayoutParams() != null)
				view.setLayoutParams(new android.view.ViewGroup.LayoutParams(template.getLayoutParams()));
			view.setPadding(template.getPaddingLeft(), template.getPaddingTop(), template.getPaddingRight(), template.getPaddingBottom());
			// A new drawable from the constant state gives the clone its own background instead of
			// sharing the template's instance. Backgrounds without a constant state are not
			// copied.
			if (template.getBackground() != null && template.getBackground().getConstantState() != null)
				view.setBackground(template.getBackground().getConstantState().newDrawable());
			view.setTag(template.getTag());
			if (template instanceof TextView)
				{
				TextView from = (TextView) template;
				TextView to = (TextView) view;
				// getTextSize returns pixels, so the size is set in pixels; setting it as sp would
				// scale it a second time.
				to.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
				to.setTextColor(from.getTextColors());
				to.setTypeface(from.getTypeface());
				to.setGravity(from.getGravity());
				to.setText(from.getText());
				}
			if (template instanceof ImageView)
				{
				((ImageView) view).setScaleType(((ImageView) template).getScaleType());
				((ImageView) view).setImageDrawable(((ImageView) template).getDrawable());
				}
			return view;
			}
		catch (Exception e)
			{
			throw new RuntimeException("J42VW0031E: Cannot clone " + template.getClass().getName(), e);
			}
		}
	}
