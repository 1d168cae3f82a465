package com.symevex.tools.morsecodetrainer;

import app.activity.AppDataAccess;
import app.morse.ui.IntentLauncher;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import java.io.Serializable;

/**
 * Application Entry Point.
 */
public class ApplicationMain extends AppDataAccess {

	@Override
	public void onCreate() {
		// A fresh store is built first, so a missing or unusable saved one still leaves defaults.
		// The restored value replaces it only when it is a J42ApplicationMain_DATA.
		super.onCreate();
		// Instantiate our data store.
		AppDataHolder.data = J42ApplicationMain_DATA.createInstance(ApplicationMain_DATA.class, new Class[0], new Object[0]);
		// Pick up a previously kept data store, if there is one.
		final Serializable savedData = IntentLauncher.readSerializable(this, AppDataHolder.data);
		// If it is a data store, then use it instead.
		if (savedData != null && J42ApplicationMain_DATA.class.isAssignableFrom(savedData.getClass()))
			AppDataHolder.data = (J42ApplicationMain_DATA) savedData;
	}

} // end class
