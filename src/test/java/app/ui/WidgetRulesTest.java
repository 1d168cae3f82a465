package app.ui;

import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;

import com.symevex.android42.types.android.J42Button_LED;

import app.morse.ui.SystemBarsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The LED button and the fullscreen toggle. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

	/** Waits for work that reaches the main thread after a background delay. */
	static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try { Thread.sleep(20); } catch (InterruptedException e) { return; }
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void ledButtonTogglesItsState() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		J42Button_LED button = new J42Button_LED(activity, null);
		final int[] clicks = {0};
		button.setOnClickListener(v -> clicks[0]++);
		button.performClick();
		assertTrue(button.isOn());
		button.performClick();
		assertFalse(button.isOn());
		assertEquals(2, clicks[0]);
	}

	@Test
	public void fullscreenOnAndOffHidesAndShowsTheBars() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		View decor = activity.getWindow().getDecorView();
		SystemBarsHelper.fullscreen = false;
		SystemBarsHelper.protect(activity, SystemBarsHelper.ProtectMode.PROTECT_NOTHING);
		waitFor(() -> SystemBarsHelper.fullscreen);
		assertFalse(decor.getRootWindowInsets().isVisible(WindowInsets.Type.statusBars()));
		SystemBarsHelper.protect(activity, SystemBarsHelper.ProtectMode.PROTECT_NOTHING);
		waitFor(() -> !SystemBarsHelper.fullscreen);
		assertTrue(decor.getRootWindowInsets().isVisible(WindowInsets.Type.statusBars()));
	}
}
