/*
 * Checks the dialog, hint, carousel, toggle-group and rotation helpers inside a bare
 * AppCompatActivity under a plain Application, so no app start-up code runs. Each test builds its
 * own activity and initialises LocalizedResources with it. Each test then drives the widgets by
 * clicking buttons and advancing the main looper's clock, and reads results through fields the
 * package can reach, such as currentDialog.
 */
package app.dialog;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.widget.Button;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

import app.carousel.CarouselListener;
import app.carousel.CarouselView;
import app.carousel.DefaultCarouselRenderer;
import app.carousel.DigitsToInteger;
import app.carousel.ObjectCarouselData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The dialog, hint and carousel rules, in a plain activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogRulesTest {
	AppCompatActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		// Initialised with each test's new activity before any dialog or hint asks it for text.
		LocalizedResources.getInstance().init(activity);
	}

	/**
	 * Advances the main looper's clock by 500 ms. Posted and delayed work due in that time runs,
	 * such as dismissals and hint actions.
	 */
	void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); }

	@Test
	public void nowLaterReportsPressedButtonOnce() {
		// Collected in a list rather than counted, so the test can tell one report from a repeated
		// or wrong one.
		final List<DialogManager.DialogCallback.ButtonResult> results = new ArrayList<>();
		DialogManager manager = new DialogManager();
		manager.showTitledDialog(activity, "test", DialogManager.DialogCallback.ButtonResult.ENABLE_NOW_LATER, "Title", "Message",
				new DialogManager.DialogCallback() {
					@Override public void onResult(DialogManager m, DialogInterface d, ButtonResult r) { results.add(r); }
				});
		AlertDialog dialog = (AlertDialog) manager.currentDialog;
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Exactly one NOW_POSITIVE, even after idling has run any posted work, shows the click is
		// reported once and only as the pressed button.
		assertEquals(1, java.util.Collections.frequency(results, DialogManager.DialogCallback.ButtonResult.NOW_POSITIVE));
		assertFalse(results.contains(DialogManager.DialogCallback.ButtonResult.LATER_NEGATIVE));
	}

	@Test
	public void nowLaterNeverOffersAllThreeButtons() {
		DialogManager manager = new DialogManager();
		// No callback is passed; only the three buttons' visibility is checked.
		manager.showTitledDialog(activity, "test", DialogManager.DialogCallback.ButtonResult.ENABLE_NOW_LATER_NEVER, "Title", "Message", null);
		AlertDialog dialog = (AlertDialog) manager.currentDialog;
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}

	@Test
	public void hintShowsOnceThenRunsActionOnce() {
		// A fresh data object is shared by both showHint calls, so whatever record the second call
		// sees comes from the first.
		J42ApplicationMain_DATA data = new J42ApplicationMain_DATA();
		final int[] runs = {0};
		Runnable action = () -> runs[0]++;
		HintManager.getInstance().showHint(activity, data, 5, R.string.app_text_okay, R.string.app_text_okay, null, 0, action);
		idle();
		AlertDialog dialog = (AlertDialog) HintManager.instance.dialogManager.currentDialog;
		assertTrue(dialog.isShowing());
		// The action has not run just because the dialog appeared. It runs once the positive
		// button is clicked and the looper idles.
		assertEquals(0, runs[0]);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, runs[0]);
		assertFalse(dialog.isShowing());
		// Within the interval the hint is not shown again; the action runs at once.
		HintManager.getInstance().showHint(activity, data, 5, R.string.app_text_okay, R.string.app_text_okay, null, 0, action);
		assertEquals(2, runs[0]);
		// No dialog is current after the second call.
		assertNull(HintManager.instance.dialogManager.currentDialog);
	}

	@Test
	public void hintNeverStopsHints() {
		J42ApplicationMain_DATA data = new J42ApplicationMain_DATA();
		final int[] runs = {0};
		HintManager.getInstance().showHint(activity, data, 7, R.string.app_text_okay, R.string.app_text_okay, null, 0, () -> runs[0]++);
		idle();
		AlertDialog dialog = (AlertDialog) HintManager.instance.dialogManager.currentDialog;
		// The neutral button also runs the action once. Afterwards the data answers isHintNeeded
		// with false.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(1, runs[0]);
		assertFalse(data.isHintNeeded(activity, false, "id:8", 1, 0, 1));
	}

	@Test
	public void carouselScrolledToPresetReportsIt() {
		final List<Object> values = new ArrayList<>();
		for (int i = 0; i < 12; i++) values.add("" + i);
		List<ArrayList<Object>> rows = new ArrayList<>();
		rows.add(new ArrayList<>(values));
		// A single carousel whose only row holds the twelve strings "0" to "11".
		final ObjectCarouselData model = new ObjectCarouselData(activity, 1, new int[]{5}, null, new int[]{30}, rows, new int[]{7}, 5);
		// Starts at -1, so the final check fails if onPositionChanged never runs.
		final int[] reported = {-1};
		DefaultCarouselRenderer renderer = new DefaultCarouselRenderer() {
			@Override public ViewType getViewType(int carouselId, int index) { return ViewType.TEXTVIEW_LED; }
		};
		CarouselListener<Integer> listener = new CarouselListener<Integer>() {
			@Override public void onScrolled(int c, boolean f, long a) {}
			@Override public void onPositionChanged(int c, int pos, boolean f, int[] p, int[] o, DigitsToInteger<Integer> ip) { reported[0] = pos; }
			@Override public void onTouchChanged(int c, int t, boolean d) {}
			@Override public void onSettled(int c, int[] v, int[] o, DigitsToInteger<Integer> ip) {}
			@Override public void onInitialize(int[] v, RecyclerView[] cs, DigitsToInteger<Integer> ip) {}
			@Override public void onLayoutViews(CarouselView[] cs, RecyclerView[] w, Toolbar t, Button[] b, View[] v) {}
		};
		View view = new GridViewBuilder().createView(activity, model, null, 75, 40, renderer, listener);
		activity.setContentView(view);
		idle();
		// Two 500 ms idles follow, giving the scroll time to finish and the position callback time
		// to fire.
		model.scrollTo(activity, 0, 0);
		idle();
		idle();
		assertEquals(7, reported[0]);
	}

	@Test
	public void toggleGroupStoresWhatItsButtonsShow() {
		ViewFactory.ToggleConfig config = new ViewFactory.ToggleConfig(activity);
		config.options.put("A", true);
		config.options.put("B", true);
		// createCheckboxGrid fills config.buttons, which the checks below index directly. Both
		// options start as true.
		ViewFactory.getInstance(activity).createCheckboxGrid(activity, config, b -> { });
		// run() is called directly, without the looper, so the buttons' states and the options map
		// must change synchronously. With false, every button is unchecked and false is stored.
		new UncheckRunnable(config, activity, false).run();
		assertFalse(config.buttons.get(0).isChecked());
		assertFalse(config.buttons.get(1).isChecked());
		assertEquals(Boolean.FALSE, config.options.get("A"));
		// Checking them all stores them all as checked.
		new UncheckRunnable(config, activity, true).run();
		assertTrue(config.buttons.get(1).isChecked());
		assertEquals(Boolean.TRUE, config.options.get("B"));
	}

	@Test
	public void animateViewsTurnsToTheAngle() {
		View icon = new View(activity);
		activity.setContentView(icon);
		// Only the context matters to animateViews here, so the other constructor arguments are
		// left zero or null.
		AnimationHelper helper = new AnimationHelper(activity, 0, 0f, null, null, null, null, null);
		// Turns the view 120 degrees clockwise over 2000 ms. Idling 2500 ms lets the animation
		// finish, leaving rotation at 120 and alpha back at 1.
		android.view.ViewPropertyAnimator[] animators = helper.animateViews(120, AnimationHelper.RotationDirection.CW, 2000L, icon);
		assertNotNull(animators[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(120f, icon.getRotation(), 0.01f);
		assertEquals(1f, icon.getAlpha(), 0.01f);
	}
}
