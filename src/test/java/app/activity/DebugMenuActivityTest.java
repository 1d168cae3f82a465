/*
 * Robolectric tests that drive the shared options menu of the main activity through
 * onOptionsItemSelected and check the effect of each item. They cover the intent started after a
 * confirmation dialog, the color and full-screen actions behind a one-time hint, when the GDPR
 * item is shown, developer messages, and three small helper activities. Much of the state involved
 * is static, such as ThemeColors.currentColorIndex, SystemBarsHelper.fullscreen, the HintManager
 * singleton and the static fields of J42Activity_OverlayPopup. For that reason, expected values
 * are computed from what those hold at the start of a test. The helpers idle the main looper after
 * each click, so posted dialog work finishes before anything is checked.
 */
package app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogManager;
import app.dialog.HintManager;
import app.dialog.MenuFactory;
import app.morse.ui.SystemBarsHelper;
import app.morse.ui.ThemeColors;
import app.ui.led.LedProgressBar;

import com.symevex.android42.activity.J42Activity_OverlayPopup;
import com.symevex.android42.activity.J42Activity_Permission;
import com.symevex.android42.activity.J42Activity_Settings_TTS;
import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu both screens share (jobs 14, 16-23), the working popup and the two small activities (29).
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuActivityTest {

	@Test
	public void helpItemsAskThenReachTheirIntents() throws Exception {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		MenuFactory.MenuItemsState items = main.menuController.items;
		// The debug menu stays behind its expired dates.
		assertNull(items.debugItem);
		assertNull(items.deviceInfoItem);
		// clickNow answers each confirmation dialog with its positive button and returns the
		// started intent, so only the intent's action, component or data needs checking.
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, clickNow(main, items.appSettingsItem.menuItem).getAction());
		assertEquals(Settings.ACTION_SOUND_SETTINGS, clickNow(main, items.soundSettingsItem.menuItem).getAction());
		assertEquals(J42Activity_Settings_TTS.class.getName(),
				clickNow(main, items.ttsSettingsItem.menuItem).getComponent().getClassName());
		// The rating link is built from the running package name, so the expected string is
		// derived the same way rather than written out in full.
		assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
				clickNow(main, items.ratingItem.menuItem).getDataString());
		// Only the developer-page path is checked, which leaves the id value free.
		assertTrue(clickNow(main, items.developerAppsItem.menuItem).getDataString().contains("/store/apps/developer?id="));
		// Feedback must produce a SENDTO intent whose data is a mailto URI.
		Intent mail = clickNow(main, items.feedbackItem.menuItem);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@mail.example", mail.getDataString());
	}

	@Test
	public void colorAndFullScreenHintOnceThenActAndResetHintsBringsHintsBack() throws Exception {
		final ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		MenuFactory.MenuItemsState items = main.menuController.items;
		// The expected index wraps around: with 5 schemes and a current index of 4, next is 0.
		int next = (ThemeColors.currentColorIndex + 1) % ThemeColors.SCHEMES.length;
		// First use: the hint; OK turns the icon and applies the next colour.
		main.onOptionsItemSelected(items.colorItem.menuItem);
		// The first use shows the hint; closeHint presses OK and returns the hint's DialogManager
		// for the identity checks later in the test.
		DialogManager hint = closeHint();
		// The status bar color changes asynchronously, so the test waits until it equals the new
		// primary color.
		waitFor(() -> main.getWindow().getStatusBarColor() == ThemeColors.getPrimarySystemColor(main));
		assertEquals(next, ThemeColors.currentColorIndex);
		// The absolute value is compared, so the direction in which the icon turned does not
		// matter.
		assertEquals(120f, Math.abs(items.colorItem.iconView.getRotation()), 0f);
		// Kept in the app data, from where the next screen takes it.
		assertEquals(next, main.helper.appData.getColorIndex(main));
		// Within the minute the action runs without the hint.
		main.onOptionsItemSelected(items.colorItem.menuItem);
		// An unchanged DialogManager shows that no new hint appeared on the second use, while the
		// index still advances once more: with 5 schemes and next at 4, it becomes 0.
		assertSame(hint, HintManager.getInstance().dialogManager);
		assertEquals((next + 1) % ThemeColors.SCHEMES.length, ThemeColors.currentColorIndex);

		main.onOptionsItemSelected(items.fullScreenItem.menuItem);
		closeHint();
		// The full-screen state is a static flag set once posted work runs; pressing back must
		// then leave full screen rather than finish the activity.
		waitFor(() -> SystemBarsHelper.fullscreen);
		main.onBackPressed();
		waitFor(() -> !SystemBarsHelper.fullscreen);
		assertFalse(main.isFinishing());

		main.onOptionsItemSelected(items.resetHintsItem.menuItem);
		// Resetting hints confirms with a toast, and the next color use must show a fresh hint, so
		// closeHint returns a different DialogManager.
		assertEquals(main.getString(R.string.app_text_hints_are_enabled), ShadowToast.getTextOfLatestToast());
		main.onOptionsItemSelected(items.colorItem.menuItem);
		assertNotSame(hint, closeHint());
	}

	@Test
	public void gdprItemShowsOnlyWithConsentForm() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// The flag is read when the menu is rebuilt, so each change is followed by
		// invalidateOptionsMenu and an idle looper before visibility is checked.
		main.helper.appData.setIsConsentFormAvailable(false);
		main.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.menuController.items.gdprItem.menuItem.isVisible());
		main.helper.appData.setIsConsentFormAvailable(true);
		main.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.menuController.items.gdprItem.menuItem.isVisible());
	}

	@Test
	public void developerMessagesLoadFromShippedFileAndNewOneIsFlagged() throws Exception {
		final ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		final MenuFactory.MenuItemsState items = main.menuController.items;
		// The item becomes visible once the shipped messages file has loaded, and that file is
		// expected to hold two messages.
		waitFor(() -> items.devMessagesItem.menuItem.isVisible());
		assertEquals(2, main.helper.appData.developerMessagesInfo.count);
		// The spin runs 3 s after loading and takes 8 s; then the badge and the toast.
		waitFor(() -> "1".equals(items.helpItem.secondaryText.getText().toString()));
		assertEquals(main.getString(R.string.app_text_new_message_received, "1"), ShadowToast.getTextOfLatestToast());

		main.onOptionsItemSelected(items.devMessagesItem.menuItem);
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.app_recycler_dev_msg);
		// A RecyclerView creates its item views only during measure and layout, so it is given an
		// exact 800 by 1200 size to lay out both rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 800, 1200);
		assertEquals(2, list.getChildCount());
		// The first message's key is kept so its new flag can be checked before and after its
		// buttons are pressed.
		long storeKey = main.helper.appData.developerMessagesInfo.keys[0];
		assertTrue(main.helper.appData._isDeveloperMessageNew(storeKey));
		// The okay button opens the app's store page; the cancel button that follows must clear
		// the message's new flag.
		list.getChildAt(0).findViewById(R.id.app_button_okay).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
				shadowOf(main).getNextStartedActivity().getDataString());
		list.getChildAt(0).findViewById(R.id.app_button_cancel).performClick();
		assertFalse(main.helper.appData._isDeveloperMessageNew(storeKey));
	}

	@Test
	public void workingPopupAndSmallActivities() throws Exception {
		final boolean[] executed = new boolean[1];
		// The static ratios and callback are set before the popup is built; the callback records
		// that it ran and then runs the command it receives.
		J42Activity_OverlayPopup.widthRatio = 0.8f;
		J42Activity_OverlayPopup.heightRatio = 0.25f;
		J42Activity_OverlayPopup.overlayCallback = new J42Activity_OverlayPopup.OverlayAction() {
			@Override
			public void execute(boolean release, Runnable command) {
				executed[0] = true;
				command.run();
			}
		};
		final J42Activity_OverlayPopup popup = Robolectric.buildActivity(J42Activity_OverlayPopup.class).setup().get();
		assertTrue(holds(popup.findViewById(android.R.id.content), LedProgressBar.class));
		waitFor(() -> popup.isFinishing());
		assertTrue(executed[0]);
		// A null callback afterwards shows that the popup clears its static callback once it has
		// been used.
		assertNull(J42Activity_OverlayPopup.overlayCallback);

		// The permissions to request are passed to the permission activity as a String array in
		// the perms extra.
		Intent perms = new Intent().putExtra("perms", new String[] { "android.permission.RECORD_AUDIO" });
		J42Activity_Permission permission = Robolectric.buildActivity(J42Activity_Permission.class, perms).setup().get();
		assertEquals("android.permission.RECORD_AUDIO",
				shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
		// An empty permission result is enough to make the activity finish.
		permission.onRequestPermissionsResult(0, new String[0], new int[0]);
		assertTrue(permission.isFinishing());

		J42Activity_Settings_TTS tts = Robolectric.buildActivity(J42Activity_Settings_TTS.class).setup().get();
		// The TTS settings activity forwards to the system accessibility settings and finishes at
		// once.
		assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(tts).getNextStartedActivity().getAction());
		assertTrue(tts.isFinishing());
	}

	/** Selects the item, answers Now in its dialog and returns the intent started. */
	private static Intent clickNow(ActivityMain main, MenuItem item) {
		main.onOptionsItemSelected(item);
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Answers OK in the hint dialog shown and returns its manager. */
	private static DialogManager closeHint() {
		// Idling first lets the hint dialog be created before the HintManager singleton's current
		// manager is read.
		shadowOf(Looper.getMainLooper()).idle();
		DialogManager hint = HintManager.getInstance().dialogManager;
		((AlertDialog) hint.currentDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return hint;
	}

	/**
	 * Depth-first search of the view tree for a view of the given type, starting with view itself;
	 * a view that is not a ViewGroup fails the loop condition and ends that branch.
	 */
	private static boolean holds(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (holds(((ViewGroup) view).getChildAt(i), type)) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper (and waits for background delays) until the condition holds. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 steps of 100 ms give about 20 s of looper time; the 10 ms real sleep gives
		// background threads time to post their results.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}
}
