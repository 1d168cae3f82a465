/*
 * Robolectric tests of the persistence of the app data. ApplicationMain builds the data into
 * AppDataHolder.data; BaseActivity writes it on stop to a file in filesDir named after the data
 * class with .ser added. Calling the application's onCreate again stands for a new start of the
 * app and reloads the data from that file. Robolectric gives every test a fresh application and
 * files directory, so each test starts with no store.
 */
package com.symevex.tools.morsecodetrainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: the Application from the manifest builds the app data, BaseActivity saves it on stop and
 * it comes back on the next start; a missing or unreadable store leaves the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

	private static ApplicationMain app() {
		return (ApplicationMain) RuntimeEnvironment.getApplication();
	}

	private static File storeFile() {
		// The path the tests expect the save to use; its name comes from the data class.
		return new File(app().getFilesDir(), ApplicationMain_DATA.class.getName() + ".ser");
	}

	@Test
	public void settingsSavedOnStopComeBackOnNextStart() {
		ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
		ApplicationMain_DATA first = (ApplicationMain_DATA) main.get().appData;
		// The activity's data is the very object the holder keeps.
		assertSame(first, AppDataHolder.data);
		// Pausing first means any save on pause has already happened.
		main.pause();
		// Changed after the save on pause, so only BaseActivity's save on stop keeps them.
		first.setCustomCallSign("K1ABC");
		first.setSpeedWPM(17);
		first.setHertz(800);
		first.putToneVolume(9);
		first.putTextVolume(2);
		first.setVoiceCueBefore(true);
		first.getCustomCharacters().put("Q", true);
		first.setIsConsentFormAvailable(true);
		first._setDeveloperMessageViewed(42L);
		// Stop writes all the changes made after the pause.
		main.stop();

		// Next start of the app.
		app().onCreate();
		ApplicationMain_DATA second = (ApplicationMain_DATA) AppDataHolder.data;
		// A new object proves the values came back from the file and not from memory.
		assertNotSame(first, second);
		assertEquals("K1ABC", second.getCustomCallSign());
		assertEquals(17, second.getSpeedWPM());
		assertEquals(800f, second.getHertz(), 0f);
		assertEquals(9, second.getToneVolume());
		assertEquals(2, second.getTextVolume());
		assertTrue(second.getVoiceCueBefore());
		assertTrue(second.getCustomCharacters().get("Q"));
		assertTrue(second.getIsConsentFormAvailable());
		// Message 42 was marked viewed and stays so; 43 is still new.
		assertFalse(second._isDeveloperMessageNew(42L));
		assertTrue(second._isDeveloperMessageNew(43L));
	}

	@Test
	public void missingStoreLeavesDefaults() {
		// No file yet, so the data came from defaults.
		assertTrue(!storeFile().exists());
		ApplicationMain_DATA data = (ApplicationMain_DATA) AppDataHolder.data;
		assertEquals("YOUR CALL SIGN", data.getCustomCallSign());
		assertEquals(10, data.getSpeedWPM());
	}

	@Test
	public void unreadableStoreLeavesDefaults() throws Exception {
		// Bytes that can't be read back as stored data.
		try (FileOutputStream out = new FileOutputStream(storeFile())) {
			out.write("not a store".getBytes("UTF-8"));
		}
		// The reload meets the unreadable file and keeps the defaults.
		app().onCreate();
		ApplicationMain_DATA data = (ApplicationMain_DATA) AppDataHolder.data;
		assertEquals("YOUR CALL SIGN", data.getCustomCallSign());
		assertEquals(10, data.getSpeedWPM());
	}
}
