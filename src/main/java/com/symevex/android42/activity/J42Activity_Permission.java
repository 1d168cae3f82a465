package com.symevex.android42.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The Class J42Activity_Permission.
 */
public class J42Activity_Permission extends FragmentActivity {

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestPermissions exists only from API 23, so on older versions no request is made and
		// the activity finishes at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The "perms" extra must be a String[], otherwise the cast throws.
			String[] perms = (String[]) getIntent().getSerializableExtra("perms");
			this.requestPermissions(perms, 0);
		} else {
			finish();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onRequestPermissionsResult(int, java.lang.String[], int[])
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Finishes regardless of which permissions were granted.
		finish();
	}

}
