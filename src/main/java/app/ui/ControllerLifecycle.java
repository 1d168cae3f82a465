package app.ui;

import app.activity.BaseActivity;

/**
 * Callbacks a controller receives from BaseActivity. All except onAdded and onDestroy get the
 * activity.
 */
public interface ControllerLifecycle
		{
		void onResume(BaseActivity activity);
		
		void onPause(BaseActivity activity);
		
		void onStop(BaseActivity activity, boolean lastPause);
		
		void onStart(BaseActivity activity, boolean firstResume);
		
		void onAdded();

		void onDestroy();
		}
