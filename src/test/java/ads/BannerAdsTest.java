/*
 * Robolectric tests that build the real main and trainer activities and check the banner slots and
 * the consent menu flow end to end. Ad and consent work finishes asynchronously, so every check
 * goes through waitFor, which advances the main looper in 100 ms steps until its condition holds.
 * The tests read public fields of the activities directly, such as consentManager, menuController
 * and helper.appData.
 */
package ads;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.ump.FormError;
import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityMain;
import com.symevex.tools.morsecodetrainer.ActivityTrainer;

import ads.network.init.ConsentDismissListener;
import ads.network.init.ConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Banner ads and consent on both screens (jobs 22, 26, 27). The SDK stand-ins initialise, have no
 * ad to serve, and answer consent as not required with a form available.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {

	@Test
	public void mainBannerShowsHouseCardThatOpensDeveloperPage() throws Exception {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		ViewGroup slot = main.findViewById(R.id.appMainBanner);
		// One child means the slot has been filled; with no network ad to serve, that child is
		// expected to be the house card.
		waitFor(() -> slot.getChildCount() == 1);
		View card = slot.getChildAt(0);
		assertEquals(R.id.j42IdHouseAdContainer, card.getId());
		assertFalse(((TextView) card.findViewById(R.id.j42IdHouseAdTextTop)).getText().toString().isEmpty());

		// The click must start an ACTION_VIEW intent, which Robolectric records instead of
		// launching, so getNextStartedActivity can return it.
		card.performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Demo+Studio", open.getDataString());
	}

	@Test
	public void consentReachesMainScreenAndGdprItemReopensFormOnBothScreens() throws Exception {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// A non-null consentManager marks that the consent flow has handed its manager to the
		// activity.
		waitFor(() -> main.consentManager != null);
		assertTrue(main.helper.appData.getIsConsentFormAvailable());
		// Consent is not required, so the first screen shows no form.
		Dialog before = ShadowDialog.getLatestDialog();

		main.onOptionsItemSelected(main.menuController.items.gdprItem.menuItem);
		// The dialog captured before the click lets waitFor detect a newly shown dialog instead of
		// an older one still reported as the latest.
		waitFor(() -> ShadowDialog.getLatestDialog() != before);
		Dialog form = ShadowDialog.getLatestDialog();
		assertTrue(form.isShowing());
		assertNotNull(main.consentManager.consentForm);
		// Closing the re-opened form ends its flow: the new manager reaches the main screen.
		ConsentManager first = main.consentManager;
		form.dismiss();
		waitFor(() -> main.consentManager != first);
		// A form that fails to show ends the unforced step with false.
		Object[] step = {null};
		// The listener is built directly and given a FormError, which exercises the failure branch
		// without a real form.
		new ConsentDismissListener(first, false, main, result -> step[0] = result).onConsentFormDismissed(new FormError());
		assertEquals(Boolean.FALSE, step[0]);

		// The trainer's item re-opens the form too, each time it is tapped.
		ActivityTrainer trainer = Robolectric.buildActivity(ActivityTrainer.class).setup().get();
		for (int i = 0; i != 2; i++) {
			Dialog shown = ShadowDialog.getLatestDialog();
			trainer.onOptionsItemSelected(trainer.menuController.items.gdprItem.menuItem);
			// Each round compares against the dialog seen before its own tap, so a dialog left
			// over from the previous round cannot satisfy the wait.
			waitFor(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void trainerLoadFailureFallsBackToHouseCard() throws Exception {
		ActivityTrainer trainer = Robolectric.buildActivity(ActivityTrainer.class).setup().get();
		ViewGroup slot = trainer.findViewById(R.id.app_trainer_banner);
		waitFor(() -> slot.getChildCount() == 1);
		assertEquals(R.id.j42IdHouseAdContainer, slot.getChildAt(0).getId());
		// The network's answer was counted as a load failure before the house card took its place.
		assertNotNull(trainer.helper.appData.getJ42CommonDataCounters().get("ON_AD_LOAD_FAIL"));
	}

	/** Runs the main looper (and waits for background work) until the condition holds. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 steps of 100 ms give about 20 s of looper time; the short real sleep lets background
		// threads post their results between steps.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		// The final assert turns a timeout into a test failure instead of letting the test
		// continue with the condition still false.
		assertTrue(condition.getAsBoolean());
	}
}
