package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.morse.ui.DrawableUtils;

/**
 * A Runnable that spins the icon inside a toolbar menu item's action view. The icon gets a
 * lighting-filtered copy of its drawable, spins and fades in over durationMs, and then FadeOutTask
 * fades it out over the same time. After that the original drawable and full opacity are restored,
 * and the optional callback runs.
 */
public class IconSpinTask implements Runnable
	{
	public IconSpinTask(ToolbarMenuItem menuItem, long totalDuration, int tintColor, Runnable callback)
		{
		super();

		this.host = menuItem;
		this.durationMs = totalDuration;
		this.tintColor = tintColor;
		this.endAction = callback;
		}

	@Override
	public void run()
		{
		final ToolbarMenuItem host = IconSpinTask.this.host;
		final long durationMs = IconSpinTask.this.durationMs;
		final int color = IconSpinTask.this.tintColor;
		final ImageView icon;
		// Requires the action view to be a FrameLayout whose first child is the ImageView;
		// anything else throws here.
		icon = ((ImageView) ((FrameLayout) host.menuItem.getActionView()).getChildAt(0));
		
		final Drawable oldDrawable;
		oldDrawable = icon.getDrawable();
		
		// Wraps the callback so that a null endAction is simply skipped at the end. The icon gets
		// its own drawable back, visible, before the callback runs.
		final Runnable endAction = new Runnable()
			{
			@Override
			public void run()
				{
				icon.setImageDrawable(oldDrawable);
				icon.setAlpha(1.0f);
				if (IconSpinTask.this.endAction != null)
					{
					IconSpinTask.this.endAction.run();
					}
				}
			};
		
		// The cast requires the current drawable to be a BitmapDrawable.
		icon.setImageDrawable(DrawableUtils.applyLightingFilter(host.activity, (BitmapDrawable) oldDrawable, 0x5F000000, color).getDrawable());

		icon.setAlpha(0.0f);
		icon.setRotation(0);
		// -7200 degrees is twenty full counter-clockwise turns over durationMs.
		icon.animate().rotation(-7200).setStartDelay(0).setDuration(durationMs).start();
		// The fade-in's end action starts the fade-out, so with a duration of 500 ms the callback
		// runs about 1000 ms after run().
		icon.animate().alpha(1.0f).setStartDelay(0).setDuration(durationMs).withEndAction(new FadeOutTask(host, false, icon, durationMs, endAction)).start();
		}

	public final ToolbarMenuItem host;
	public final long durationMs;
	public final int tintColor;
	public final Runnable endAction;
	}
