/*
 * Checks the app's launcher and main screen through Robolectric, building the real activities with
 * their full set-up. It advances the looper's clock to check the launcher's delay, and reads the
 * views, binding and notification channels. It drives the call-sign key pad by clicking its
 * buttons, found by their text. It also clicks the open-trainer control and waits for the trainer
 * to start and the control to come back.
 */
package com.symevex.tools.morsecodetrainer;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.symevex.tools.j42morsecodetrainer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher and the main screen: the launcher opens ActivityMain, which shows its parts and
 * creates the notification channels, the key pad enters a call sign, and the open-trainer control
 * reaches ActivityTrainer.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

	@Test
	public void launcherOpensMainScreenAfterMinimumDelay() {
		ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
		// Nothing has started after 1000 ms, but ActivityMain has after 1300 ms, so the launcher's
		// delay ends between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertNull(shadowOf(launcher).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void mainScreenShowsItsPartsWithStoredCallSign() {
		((ApplicationMain_DATA) AppDataHolder.data).setCustomCallSign("W1AW");
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(main.findViewById(R.id.appMainToolbar), main.toolbar);
		assertEquals(View.VISIBLE, main.binding.logo.getVisibility());
		assertEquals(main.getString(R.string.app_name), main.binding.titleView.getText().toString());
		assertEquals("W1AW", main.binding.actionButton.getText().toString());
		assertNotNull(main.binding.content.container);
		assertNotNull(main.findViewById(R.id.appMainBanner));
		assertNotNull(main.findViewById(R.id.appMainOpenTrainer));
		assertTrue(main.toolbar.getMenu().size() > 0);
	}

	@Test
	public void notificationChannelsAreCreated() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		NotificationManager manager = main.getSystemService(NotificationManager.class);
		assertNotNull(manager.getNotificationChannelGroup(main.getString(R.string.notificationId_GROUP)));
		assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
				manager.getNotificationChannel(main.getString(R.string.notificationId_DEFAULT)).getImportance());
		assertEquals(NotificationManager.IMPORTANCE_NONE,
				manager.getNotificationChannel(main.getString(R.string.notificationId_DEBUG)).getImportance());
	}

	@Test
	public void keyPadTypesDeletesClearsAndEntersCallSign() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		main.binding.actionButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup pad = main.callSignController.dialog.dialogContainer;
		TextView display = main.callSignController.dialog.displayText;
		assertTrue(main.callSignController.dialog.dialog.isShowing());

		// Clear empties the display first, so the keys typed next start from an empty string.
		pad.findViewById(R.id.appButtonClear).performClick();
		assertEquals("", display.getText().toString());
		for (String key : new String[] { "K", "1", "X", "Y", "Z" }) {
			key(pad, key).performClick();
		}
		// K, 1, X, Y, Z gives K1XYZ, and Back removes the last character, leaving K1XY.
		pad.findViewById(R.id.appButtonBack).performClick();
		assertEquals("K1XY", display.getText().toString());
		pad.findViewById(R.id.appButtonEnter).performClick();

		ApplicationMain_DATA data = (ApplicationMain_DATA) main.helper.appData;
		assertEquals("K1XY", data.getCustomCallSign());
		assertEquals("K1XY", main.binding.actionButton.getText().toString());
		// Entering also rewrites entry 1 of _moduleData, which must then end with a space and the
		// new call sign.
		assertTrue(data._moduleData.get(1).endsWith(" K1XY"));
	}

	@Test
	public void openTrainerControlStartsTrainerAndRestoresItself() throws Exception {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		View control = main.findViewById(R.id.appMainOpenTrainer);
		control.performClick();
		// The control hides itself at once on click. After 1000 ms the trainer has been started,
		// and the control must show again with no overlay view left.
		assertEquals(View.INVISIBLE, control.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityTrainer.class.getName(), next.getComponent().getClassName());
		waitFor(() -> control.getVisibility() == View.VISIBLE && main.overlayHolder.view == null);
	}

	/** The key pad key whose text is the given character. */
	private static Button key(ViewGroup group, String text) {
		// A depth-first search through nested groups that returns the first button whose text
		// matches. It returns null when none matches, and performClick then throws on the caller's
		// side.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
				return (Button) child;
			}
			if (child instanceof ViewGroup) {
				Button found = key((ViewGroup) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Runs the main looper (and waits for background delays) until the condition holds. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 100 rounds, each 100 ms of looper time plus 20 ms of real sleep. The assertion
		// fails if the condition still does not hold.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
