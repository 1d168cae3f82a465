/*
 * Application subclass that exposes the shared data store through a static field, so code can
 * reach it without an Application instance.
 */
package app.activity;

import android.app.Application;

import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Application base that holds the app's one data store. Holder.data is static, so
 * AppDataHolder.data (written by ApplicationMain) and holder.data (saved by BaseActivity) are
 * the same object.
 */
public class AppDataAccess extends Application {

	public static class Holder {
		public static J42ApplicationMain_DATA data;
	}

	public final Holder holder = new Holder();

	/**
	 * Reads the static field, so the result does not depend on the argument. It is null until
	 * Holder.data is assigned.
	 */
	public static J42ApplicationMain_DATA getAppData(Application application) {
		return Holder.data;
	}
}
