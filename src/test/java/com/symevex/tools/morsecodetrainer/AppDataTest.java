package com.symevex.tools.morsecodetrainer;

import app.activity.AppDataAccess;
import app.morse.ui.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The application data store: the Application from the manifest builds it, a saved store comes
 * back on the next start, and a missing or unreadable one leaves the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

	private static ApplicationMain app() {
		return (ApplicationMain) RuntimeEnvironment.getApplication();
	}

	private static File storeFile() {
		return new File(app().getFilesDir(), ApplicationMain_DATA.class.getName() + ".ser");
	}

	@Test
	public void savedCallSignComesBackOnNextStart() {
		ApplicationMain app = app();
		ApplicationMain_DATA first = (ApplicationMain_DATA) AppDataHolder.data;
		assertSame(first, AppDataAccess.getAppData(app));
		assertSame(first, app.holder.data);
		first.setCustomCallSign("K1ABC");
		first.setSpeedWPM(17);
		first.setIsConsentFormAvailable(true);
		first._setDeveloperMessageViewed(42L);
		// Saved as BaseActivity.onStop saves it.
		IntentLauncher.saveActivityData(app, app.holder.data);

		// Second start of the app.
		app.onCreate();
		ApplicationMain_DATA second = (ApplicationMain_DATA) AppDataHolder.get(app);
		assertNotSame(first, second);
		assertEquals("K1ABC", second.getCustomCallSign());
		assertEquals(17, second.getSpeedWPM());
		assertTrue(second.getIsConsentFormAvailable());
		assertTrue(!second._isDeveloperMessageNew(42L));
		assertTrue(second._isDeveloperMessageNew(43L));
	}

	@Test
	public void missingStoreLeavesDefaults() {
		assertTrue(!storeFile().exists());
		ApplicationMain_DATA data = (ApplicationMain_DATA) AppDataHolder.data;
		assertEquals("YOUR CALL SIGN", data.getCustomCallSign());
		assertEquals(10, data.getSpeedWPM());
	}

	@Test
	public void unreadableStoreLeavesDefaults() throws Exception {
		try (FileOutputStream out = new FileOutputStream(storeFile())) {
			out.write("not a store".getBytes("UTF-8"));
		}
		app().onCreate();
		ApplicationMain_DATA data = (ApplicationMain_DATA) AppDataHolder.data;
		assertEquals("YOUR CALL SIGN", data.getCustomCallSign());
		assertEquals(10, data.getSpeedWPM());
	}
}
