package app.ui;

import android.widget.ImageView;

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
		// When snapOut is true nothing animates and endAction is never run.
		if (!this.snapOut)
			{
			// Fades to transparent over durationMs, then runs the callback if it is not null.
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
		}

	public final boolean snapOut;
	public final ImageView icon;
	public final long durationMs;
	public final Runnable endAction;
	}
