/*
 * Checks the error path of the statistics update. Each test starts a local hits receiver on port
 * 8042 and stops it afterwards. Before each test, one click event and one debug string are
 * recorded in a fresh data object. The update is then started directly, and the test polls the
 * receiver, idling the main looper so the send callbacks run.
 */
package app.dialog;

import android.content.Context;
import android.os.Looper;

import app.analytics.hits.HitsReceiver;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24's error path: a failed send keeps the counted events and is counted as an event (the
 * sending run itself is StatisticsRunTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatisticsTest {
	HitsReceiver receiver;
	Context context;
	J42ApplicationMain_DATA data;

	@Before
	public void setUp() throws Exception {
		receiver = HitsReceiver.start(8042);
		context = RuntimeEnvironment.getApplication();
		data = new J42ApplicationMain_DATA();
		// These two entries are what a failed send must leave in place.
		EventStats.getInstance().logEvent(context, data, "CLK_PLAY");
		EventStats.getInstance().addDebugString(data, "EVENT_CPU", "00-05");
	}

	@After
	public void tearDown() {
		receiver.stop();
	}

	/**
	 * Runs the update and waits for its sends and their callbacks on the main looper; returns the
	 * hits of this update (version v7), leaving out any an activity of another test sent.
	 */
	List<Map<String, String>> update(int expectedHits) throws Exception {
		// onResult(true) starts the update directly, as if the network check had passed. Version 7
		// makes its hits carry v7, which the filter below relies on.
		new CommonDataUpdater(EventStats.getInstance(), data, context, "Main", 7).onResult(true);
		List<Map<String, String>> hits = new ArrayList<>();
		// Up to 100 rounds of 50 ms. The list is rebuilt from everything received each round, so a
		// hit is never counted twice.
		for (int i = 0; i < 100 && hits.size() < expectedHits; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			hits.clear();
			for (Map<String, String> hit : receiver.received) {
				if ("v7".equals(hit.get("v"))) hits.add(hit);
			}
		}
		// The extra wait lets the failure callback update the counters on the main looper before
		// the test reads them.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		return hits;
	}

	@Test
	public void failedSendKeepsCountersAndCountsFailure() throws Exception {
		// With status 500 the send fails after one hit arrives. CLK_PLAY and EVENT_CPU are then
		// kept, and EVENT_UPDATE_ERROR_223 is added with a count of 1.
		receiver.status = 500;
		assertEquals(1, update(1).size());
		assertEquals(Long.valueOf(1), data.getJ42CommonDataCounters().get("CLK_PLAY"));
		assertEquals(Long.valueOf(1), data.getJ42CommonDataCounters().get("EVENT_UPDATE_ERROR_223"));
		assertEquals("00-05", data.getJ42CommonDataStrings().get("EVENT_CPU"));
	}
}
