/*
 * Opens the system accessibility settings screen and finishes at once, so this activity shows
 * nothing of its own.
 */
package com.symevex.android42.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Class J42Activity_Settings_TTS.
 */
public class J42Activity_Settings_TTS extends AppCompatActivity {

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
		finish();
	}

}
