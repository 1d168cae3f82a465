/*
 * Gives the trainer classes a static lookup of the application's J42ApplicationMain_DATA by
 * delegating to AppDataAccess.getAppData, without adding state to AppDataAccess.Holder.
 */
package com.symevex.tools.morsecodetrainer;

import android.app.Application;

import app.activity.AppDataAccess;

import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * The app's data store under the name the trainer classes use; data is AppDataAccess.Holder.data.
 */
public class AppDataHolder extends AppDataAccess.Holder {
	public static J42ApplicationMain_DATA get(Application application) {
		return AppDataAccess.getAppData(application);
	}
}
