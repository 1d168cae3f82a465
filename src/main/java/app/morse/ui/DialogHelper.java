/*
 * Every entry point funnels into showMessage, which posts to the activity's UI thread. There it
 * builds either a platform text toast or a toast holding a custom TextView on the given
 * background. It cancels the previous toast before showing the new one. The lifecycle hooks do
 * nothing.
 */
package app.morse.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import app.activity.BaseActivity;
import app.ui.ControllerLifecycle;

/**
 * Toasts and the message box. Only one is shown at a time: a new one cancels the current one.
 */
public class DialogHelper implements ControllerLifecycle
	{
	/**
	 * The toast shown last; showMessage writes it only on the UI thread, so the
	 * cancel-then-replace steps stay in order.
	 */
	public static Toast currentToast = null;

	public static void showDialog(Activity activity, int gravity, int duration, String text)
		{
		// An empty title makes showMessage show the text alone.
		showMessage(activity, gravity, duration, null, "", text);
		}

	public static void showToast(Activity activity, int gravity, int duration, String title, String text)
		{
		showMessage(activity, gravity, duration, null, title, text);
		}

	/**
	 * Shows title and text at gravity; with a background the text is shown in a box on it. Runs on
	 * the UI thread whichever thread calls it.
	 */
	public static void showMessage(final Activity activity, final int gravity, final int duration,
			final Drawable background, final String title, final String text)
		{
		activity.runOnUiThread(new Runnable()
			{
			@Override
			public void run()
				{
				// e.g. title "Hi" and text "there" give "Hi\nthere".
				String message = (title == null || title.isEmpty()) ? text : title + "\n" + text;
				Toast toast;
				if (background == null)
					{
					toast = Toast.makeText(activity, message, duration);
					}
				else
					{
					TextView box = new TextView(activity);
					box.setText(message);
					box.setBackground(background);
					// The box text is always opaque black, whatever the background.
					box.setTextColor(0xFF000000);
					int padding = AppConstants.toPixels(16);
					box.setPadding(padding, padding, padding, padding);
					toast = new Toast(activity);
					toast.setDuration(duration);
					toast.setView(box);
					}
				toast.setGravity(gravity, 0, 0);
				// Cancelling first means a quick series of calls leaves only the latest message on
				// screen.
				if (currentToast != null)
					currentToast.cancel();
				currentToast = toast;
				toast.show();
				}
			});
		}

	@Override
	public void onResume(BaseActivity activity)
		{
		}

	@Override
	public void onPause(BaseActivity activity)
		{
		}

	@Override
	public void onStop(BaseActivity activity, boolean lastPause)
		{
		}

	@Override
	public void onStart(BaseActivity activity, boolean firstResume)
		{
		}

	@Override
	public void onAdded()
		{
		}

	@Override
	public void onDestroy()
		{
		}
	}
