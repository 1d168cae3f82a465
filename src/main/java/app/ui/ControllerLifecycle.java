package app.ui;

import android.content.Context;

/**
 * Callbacks a controller receives. All except enable and onDestroy get the Context.
 */
public interface ControllerLifecycle
		{
		void onAttach(Context context);
		
		void onDetach(Context context);
		
		void onVisibilityChanged(Context context, boolean visible);
		
		void onConfigChanged(Context context, boolean orientationChange);
		
		void enable();

		void onDestroy();
		}
