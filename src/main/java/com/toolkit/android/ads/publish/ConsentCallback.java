/*
 * Receives the consent state when the consent flow finishes and records in the app data whether a
 * consent form can be shown. It then passes on the same ConsentManager it was constructed with to
 * the next callback, which continues the flow.
 */
package com.toolkit.android.ads.publish;

import ads.network.init.ConsentManager;
import app.common.ResultCallback;

import com.symevex.android.admob.publish.J42Publisher_Helper;
import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Ends the consent flow: stores whether a form is available (the GDPR menu item shows only then),
 * reads the consent status, which passes it on to the networks, and hands the manager on.
 */
public class ConsentCallback implements ResultCallback<Void, ConsentManager.ConsentState> {
	public final J42ApplicationMain_DATA data;
	public final ResultCallback<Void, ConsentManager> callback;
	public final ConsentManager manager;

	public ConsentCallback(J42Publisher_Helper helper, J42ApplicationMain_DATA data,
			ResultCallback<Void, ConsentManager> callback, ConsentManager manager) {
		this.data = data;
		this.callback = callback;
		this.manager = manager;
	}

	@Override
	public Void onResult(ConsentManager.ConsentState state) {
		// The form flag is stored before the next callback runs, so anything that callback
		// triggers already sees the updated value.
		data.setIsConsentFormAvailable(state.isFormAvailable());
		state.getConsentStatus();
		callback.onResult(manager);
		return null;
	}
}
