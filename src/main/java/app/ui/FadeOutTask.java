package app.ui;

import android.widget.ImageView;

/**
 * A Runnable that makes an icon invisible, either by animating its alpha to zero over durationMs
 * or at once, and then runs an optional end action.
 */
public class FadeOutTask implements Runnable
	{
	public FadeOutTask(ToolbarMenuItem host, boolean snapOut, ImageView icon, long durationMs, Runnable callback)
		{
		super();

		this.snapOut = snapOut;
		this.icon = icon;
		this.durationMs = durationMs;
		this.endAction = callback;
		}

	@Override
	public void run()
		{
		// When snapOut is true the icon is hidden at once, without animation, and endAction runs.
		if (!this.snapOut)
			{
			// setStartDelay(0) clears any delay left on this view's shared animator, and the
			// wrapper skips a null end action once the fade completes.
			this.icon.animate().alpha(0.0f).setStartDelay(0).setDuration(this.durationMs).withEndAction(new Runnable()
				{
				@Override
				public void run()
					{
					if (FadeOutTask.this.endAction != null)
						{
						FadeOutTask.this.endAction.run();
						}
					}
				}
			).start();
			}
		else
			{
			this.icon.setAlpha(0.0f);
			if (this.endAction != null)
				{
				this.endAction.run();
				}
			}
		}

	public final boolean snapOut;
	public final ImageView icon;
	public final long durationMs;
	public final Runnable endAction;
	}
