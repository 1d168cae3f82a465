/*
 * An AppCompatSpinner built with the theme's spinnerStyle attribute and a given display mode. It
 * redraws itself 5 ms after each new adapter and carries a SpinnerManager that holds no state.
 */
package app.ui;

import android.content.Context;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.symevex.tools.j42morsecodetrainer.R;

/**
 * Spinner that invalidates itself shortly after a new adapter is set.
 */
public class InvalidatingSpinner extends AppCompatSpinner
	{
	public InvalidatingSpinner(Context context, int mode)
		{
		super(context, null, R.attr.spinnerStyle, mode);
		}

	public SpinnerManager getManager()
		{
		return manager;
		}

	@Override
	public void setAdapter(SpinnerAdapter adapter)
		{
		super.setAdapter(adapter);

		// The invalidate is posted to the view's message queue and runs 5 ms later, not inside
		// setAdapter.
		this.postDelayed(new Runnable()
			{
			@Override
			public void run()
				{
				InvalidatingSpinner.this.invalidate();
				}
			}, 5L);
		}

	public SpinnerManager manager = new SpinnerManager(this);

	@SuppressWarnings({"WeakerAccess", "unused"})
	public static class SpinnerManager
		{
		@SuppressWarnings("UnusedParameters")
		public SpinnerManager(InvalidatingSpinner spinner)
			{
			super();
			}
		}
	}
