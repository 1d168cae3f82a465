/*
 * Runnable that passes a fixed icon to a ResultCallback when run, so the delivery can be posted to
 * any thread or handler; both references are set at construction.
 */
package app.morse.ui;

import android.graphics.drawable.BitmapDrawable;

import app.common.ResultCallback;

/**
 * Hands the icon to the callback, on the thread that runs it.
 */
public final class DisplayTask implements Runnable
	{
	public final ResultCallback<Void, BitmapDrawable> callback;
	public final BitmapDrawable icon;

	public DisplayTask(ResultCallback<Void, BitmapDrawable> callback, BitmapDrawable icon)
		{
		this.callback = callback;
		this.icon = icon;
		}

	@Override
	public void run()
		{
		callback.onResult(icon);
		}
	}
