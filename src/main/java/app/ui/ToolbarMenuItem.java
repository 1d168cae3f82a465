/*
 * Wraps one toolbar menu item together with its icon view and its primary and secondary labels.
 * The label setters write the text at full opacity, then either keep it shown or fade it out after
 * a delay. The icon setters load or take a drawable, rescale a bitmap to the size of a 24dp blank
 * drawable, and set it on the menu item. animateIcon shows a hint through HintManager when hintId
 * is nonzero and otherwise runs the callback directly; the hint ids are not set in this class and
 * start at 0.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import app.dialog.AnimationHelper;
import app.dialog.HintManager;
import app.dialog.LocalizedResources;
import app.logging.Logger;
import app.morse.ui.AppConstants;
import app.ui.led.LedImageView;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

import app.support.DrawingUtils;

import app.common.LogMessage;

    public class ToolbarMenuItem
	{
	public ToolbarMenuItem(Activity activity, J42ApplicationMain_DATA appData, LedImageView iconView, MenuItem menuItem,
			TextView nameTextView, TextView stateTextView, TextView secondaryStateTextView)
		{
		super();
		
		new AlphaAnimation(0.0f, 1.0f);
		
		this.activity = activity;
		this.appData = appData;
		this.iconView = iconView;
		this.menuItem = menuItem;
		this.primaryText = nameTextView;
		this.secondaryText = stateTextView;
		
		this.helper = new AnimationHelper(activity, 0, null, null, null, null, null, null);
		}

	public void setPrimaryText(CharSequence text, boolean visible)
		{
		try
			{
			this.primaryText.setText(text);
			// Each call starts from fully visible, and the new alpha animation replaces any fade
			// still running on that property.
			this.primaryText.setAlpha(1.0f);
	
			if (visible)
				{
				// A zero-duration animation is used instead of setAlpha so that it takes over from
				// a pending delayed fade on the same animator.
				this.primaryText.animate().alpha(1.0f).setStartDelay(0).setDuration(0).start();
				}
			else
				{
				// The text stays visible for 1000 ms and then fades out over 2000 ms, so it is
				// gone 3 seconds after the call.
				this.primaryText.animate().alpha(0.0f).setStartDelay(1000).setDuration(2000).start();
				}
			}
		catch (Exception e)
			{
			// Any failure, such as a null label view, is logged instead of thrown.
			DrawingUtils.logError("J42MI0069E:", e); //$NON-NLS-1$
			}
		}

	public void setSecondaryText(CharSequence text, boolean visible)
		{
		try
			{
			this.secondaryText.setText(text);
			this.secondaryText.setAlpha(1.0f);
			
			if (visible)
				{
				this.secondaryText.animate().alpha(1.0f).setStartDelay(0).setDuration(0).start();
				}
			else
				{
				// Same timing as the primary label: gone 3 seconds after the call.
				this.secondaryText.animate().alpha(0.0f).setStartDelay(1000).setDuration(2000).start();
				}
			}
		catch (Exception e)
			{
			DrawingUtils.logError("J42MI0069E:", e); //$NON-NLS-1$
			}
		}
	
	public void setIconRes(Context context, int iconResId)
		{
		try
			{
			Drawable sourceDrawable;
			sourceDrawable = LocalizedResources.getInstance().getDrawable(iconResId);

			this.setIconDrawable(context, sourceDrawable);
			}
		catch (Exception e)
			{
			// A missing or unloadable resource is reported with its id instead of thrown, and the
			// menu item's icon stays unchanged.
			Logger.reportCrash(new LogMessage(DrawingUtils.concat("J42MI0340E: Missing resource:", iconResId))); //$NON-NLS-1$
			}
		}

	public void setIconDrawable(Context context, Drawable sourceDrawable)
		{
		// Only bitmaps are rescaled; any other drawable goes to the menu item unchanged.
		if (sourceDrawable instanceof BitmapDrawable)
			{
			/*
			 * Scale the bitmap against the size of the blank 24dp drawable.
			 */
			final int blankSizeRsrcId = R.drawable.ic_blank_black_24dp;
			
			Resources resources = context.getResources();
			Drawable blankDrawable = resources.getDrawable(blankSizeRsrcId);
			
			final float baseWidth = AppConstants.scaleDimension(blankDrawable.getIntrinsicWidth());
			final float baseHeight = AppConstants.scaleDimension(blankDrawable.getIntrinsicHeight());

			final float currentWidth = AppConstants.scaleDimension(sourceDrawable.getIntrinsicWidth());
			final float currentHeight = AppConstants.scaleDimension(sourceDrawable.getIntrinsicHeight());

			// The source size cancels out, so the target is the blank drawable's scaled width: a
			// 96 px bitmap against a 48 px blank gives 48 / 96 * 96 = 48.
			final int targetWidth = (int)(baseWidth / currentWidth * AppConstants.scaleDimension(sourceDrawable.getIntrinsicWidth()));
			// Likewise the height comes back to baseHeight.
			final int targetHeight = (int)(baseHeight / currentHeight * AppConstants.scaleDimension(sourceDrawable.getIntrinsicHeight()));

	        Bitmap originalImage = ((BitmapDrawable) sourceDrawable).getBitmap();
            // Passing false selects nearest-neighbour scaling without bilinear smoothing.
            Bitmap scaledImage = Bitmap.createScaledBitmap(originalImage, targetWidth, targetHeight, false);

	        sourceDrawable = (new BitmapDrawable(context.getResources(), scaledImage));
			}
		
		this.menuItem.setIcon(sourceDrawable);
		}

	public void setTitleColor(int color)
		{
		CharSequence title;
	    title = this.menuItem.getTitle();
	    
	    SpannableString styledTitle;
	    styledTitle = new SpannableString(title);
	    
	    // The span covers the whole title, so every character takes the given colour.
	    styledTitle.setSpan(new ForegroundColorSpan(color), 0, styledTitle.length(), 0);
	    this.menuItem.setTitle(styledTitle);
		}
	
	@SuppressWarnings("ConstantConditions")
	public void animateIcon(Runnable callback)
		{
		// A hintId of 0 means no hint is shown and the callback runs at once, on this thread.
		// The callback must then be non-null.
		if (this.hintId != 0)
			{
			// Passes the icon view's current drawable, or null when there is no icon view, and
			// leaves it to HintManager to run the callback.
			HintManager.getInstance().showHint(this.activity, this.appData, this.hintId, this.hintTitleId, this.hintTextId, this.iconView != null ? this.iconView.getDrawable() : null, 10, callback);
			}
		else
			{
			callback.run();
			}
		}
	
	public final Activity activity;
	public final J42ApplicationMain_DATA appData;
	
	public final MenuItem menuItem;
	public final TextView primaryText;
	public final TextView secondaryText;
	public final LedImageView iconView;
	
	public final AnimationHelper helper;

	public int hintId;
	public int hintTitleId;
	public int hintTextId;

	public int stage;
	public boolean busy = false;
	}
