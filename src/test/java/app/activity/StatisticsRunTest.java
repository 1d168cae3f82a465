/*
 * Runs the real main screen under Robolectric against a local hits receiver on port 8042 and
 * checks that the process's one statistics update sends two hits: a COMMON hit with the counted
 * events and a DEFAULT hit naming the screen. It then checks that the screen's counters are
 * cleared and the first-run flag is dropped. The sends happen in real time, so the test sleeps and
 * idles the main looper in turns until both hits have arrived.
 */
package app.activity;

import android.os.Looper;

import app.analytics.hits.HitsReceiver;

import com.symevex.tools.morsecodetrainer.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24 in the running app: once per process, after the network check, the main screen's
 * counters reach the statistics receiver and are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsRunTest {
	@Test
	public void mainScreenSendsItsCounters() throws Exception {
		// The receiver is stopped in the finally block, so a failed assertion still frees port
		// 8042 for the next test that starts one.
		HitsReceiver receiver = HitsReceiver.start(8042);
		try {
			// Delayed runs that earlier tests' screens left pending would take this process's one update.
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if ("J42DelayedRunner".equals(thread.getName())) {
					thread.interrupt();
				}
			}
			// Set before the activity is built, so this screen counts as the process's first run
			// and is the one that takes the update.
			BaseActivity.firstRun = true;
			ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
			// The network check waits 5 s and the updates another 5 s, in real time.
			Map<String, String> common = null;
			Map<String, String> screen = null;
			// At most 400 rounds of 50 ms, about 20 s, which covers the 5 s check plus the 5 s
			// update. The loop ends early once both types are seen, and it keeps the last hit of
			// each type.
			for (int i = 0; i < 400 && (common == null || screen == null); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				for (Map<String, String> hit : receiver.received) {
					if ("COMMON".equals(hit.get("type"))) common = hit;
					if ("DEFAULT".equals(hit.get("type"))) screen = hit;
				}
			}
			// The extra wait lets work posted after the sends reach the main looper before the
			// checks below, such as clearing the counters.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			// If either hit never arrived, screen or common is still null here and the test fails
			// with a NullPointerException.
			assertEquals("ActivityMain", screen.get("name"));
			assertEquals("1", common.get("h.ON_CREATE"));
			assertNotNull(common.get("d.EVENT_CPU_INIT"));
			assertNull(main.appData.getJ42CommonDataCounters().get("ON_CREATE"));
			assertNull(main.appData.getJ42CommonDataStrings().get("EVENT_CPU_INIT"));
			assertFalse(BaseActivity.firstRun);
		} finally {
			receiver.stop();
		}
	}
}
