/*
 * Checks custom widgets and UI helpers one at a time, each in its own fresh AppCompatActivity.
 * Most tests act directly on a view and read its state or paints right away. The fullscreen toggle
 * instead reaches the main thread after a background delay, so that test polls with waitFor, which
 * interleaves looper time and real sleeps. The carousel test idles the looper once so the views
 * are laid out.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.symevex.android42.types.J42GridLayout;
import com.symevex.android42.types.J42TextView;
import com.symevex.android42.types.J42Toolbar;
import com.symevex.android42.types.android.J42Button_LED;

import app.carousel.CarouselRenderer;
import app.carousel.CarouselView;
import app.carousel.CarouselViewHolder;
import app.morse.ui.DrawableUtils;
import app.morse.ui.SystemBarsHelper;
import app.trainer.TextItemAdapter;
import app.ui.button.StyledButton;
import app.ui.led.LedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The LED button, the circle button, the grid, the toolbar, the fullscreen toggle, the carousel, the styled button, the LED scroll view, the icon fade and the drawable helpers. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

	/** Waits for work that reaches the main thread after a background delay. */
	static void waitFor(BooleanSupplier done) {
		// Up to 100 rounds, each 50 ms of looper time plus 20 ms of real sleep. An interrupt ends
		// the wait early, and the assertion then decides.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try { Thread.sleep(20); } catch (InterruptedException e) { return; }
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void ledButtonTogglesItsState() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		// Created outside any layout; a click flips isOn, and the listener set here still runs on
		// every click.
		J42Button_LED button = new J42Button_LED(activity, null);
		final int[] clicks = {0};
		button.setOnClickListener(v -> clicks[0]++);
		button.performClick();
		assertTrue(button.isOn());
		button.performClick();
		assertFalse(button.isOn());
		assertEquals(2, clicks[0]);
		// Enabled again, it shows its theme's text colour, not a transparent one.
		int color = button.getCurrentTextColor();
		button.setEnabled(false);
		button.setEnabled(true);
		assertEquals(color, button.getCurrentTextColor());
	}

	@Test
	public void circleButtonRedrawsWithItsNewStateAndColours() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		J42TextView circle = new J42TextView(activity, null);
		// Cleared first, so the check below proves that setChecked itself invalidated the view.
		shadowOf(circle).clearWasInvalidated();
		circle.setChecked(true);
		assertTrue(shadowOf(circle).wasInvalidated());
		circle.setColorFill("#FF0000");
		circle.setColorOutline("#00FF00");
		assertEquals(Color.RED, circle.fillPaint.getColor());
		assertEquals(Color.GREEN, circle.outlinePaint.getColor());
		// GREEN is 0xFF00FF00, and masking with 0x1FFFFFFF gives 0x1F00FF00. The dim outline has
		// the same colour with its alpha lowered from 0xFF to 0x1F.
		assertEquals(Color.GREEN & 0x1FFFFFFF, circle.dimOutlinePaint.getColor());
	}

	@Test
	public void gridCountsChildMarginsOnEveryMeasure() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		J42GridLayout grid = new J42GridLayout(activity);
		View child = new View(activity);
		GridLayout.LayoutParams params = new GridLayout.LayoutParams();
		params.width = 100;
		params.height = 10;
		params.setMargins(50, 0, 50, 0);
		grid.addView(child, params);
		// Each child needs 50 + 100 + 50 = 200 px, so 400 px exactly fits 2 columns.
		int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
		// 400 px hold two children 100 px wide with 50 px on each side, on the second measure too.
		for (int i = 0; i != 2; i++) {
			// forceLayout clears the cached measure, so the second round really measures again and
			// must not count the margins twice.
			grid.forceLayout();
			grid.measure(spec, spec);
			assertEquals(2, grid.getColumnCount());
		}
		// The child's left margin is still the 50 px set above after both measures.
		assertEquals(50, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).leftMargin);
	}

	@Test
	public void toolbarKeepsItsChildrenWhenAttachedAgain() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		J42Toolbar toolbar = new J42Toolbar(activity, null);
		// Inflation adds a child with its layout params, straight to the toolbar.
		View child = new View(activity);
		// The child is added straight to the toolbar, the way inflation does.
		toolbar.addView(child, new LinearLayout.LayoutParams(10, 10));
		ViewGroup content = activity.findViewById(android.R.id.content);
		content.addView(toolbar);
		// Detaching and attaching again must leave the child, and the toolbar's own contentLayout,
		// with the toolbar as their parent.
		content.removeView(toolbar);
		content.addView(toolbar);
		assertSame(toolbar, child.getParent());
		assertSame(toolbar, toolbar.contentLayout.getParent());
	}

	@Test
	public void fullscreenOnAndOffHidesAndShowsTheBars() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		View decor = activity.getWindow().getDecorView();
		// fullscreen is a static flag shared across tests, so it is reset first. Each protect call
		// with PROTECT_NOTHING flips it.
		SystemBarsHelper.fullscreen = false;
		SystemBarsHelper.protect(activity, SystemBarsHelper.ProtectMode.PROTECT_NOTHING);
		waitFor(() -> SystemBarsHelper.fullscreen);
		// The status bars are hidden while fullscreen is on and visible again once it is off.
		assertFalse(decor.getRootWindowInsets().isVisible(WindowInsets.Type.statusBars()));
		SystemBarsHelper.protect(activity, SystemBarsHelper.ProtectMode.PROTECT_NOTHING);
		waitFor(() -> !SystemBarsHelper.fullscreen);
		assertTrue(decor.getRootWindowInsets().isVisible(WindowInsets.Type.statusBars()));
	}

	@Test
	public void styledButtonRunsTheListenerItIsGiven() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		final int[] clicks = {0};
		StyledButton button = new StyledButton(activity, "OK", v -> clicks[0]++);
		button.performClick();
		assertEquals(1, clicks[0]);
	}

	@Test
	public void ledScrollViewDrawsBeforeItHasAChild() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		LedScrollView view = new LedScrollView(activity);
		// Laid out at 100 by 100 but never given a child; the test passes if draw does not throw.
		view.layout(0, 0, 100, 100);
		view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void snappedFadeOutHidesTheIconAndRunsTheCallback() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		ImageView icon = new ImageView(activity);
		final boolean[] done = {false};
		// run() is called with no looper idling, so the alpha of 0 and the callback must both
		// happen synchronously.
		new FadeOutTask(null, true, icon, 100L, () -> done[0] = true).run();
		assertEquals(0f, icon.getAlpha(), 0f);
		assertTrue(done[0]);
	}

	/** A renderer that is not the default one, with text items. */
	static class TextRenderer extends CarouselRenderer {
		/**
		 * Returns LED text items, binds nothing and has no custom view. That is enough for the
		 * carousel to lay out items with a renderer that is not the default one.
		 */
		public ViewType getViewType(int carouselId, int index) { return ViewType.TEXTVIEW_LED; }
		public void bindItem(int carouselId, int index, List<?> items, RecyclerView carousel, CarouselViewHolder holder, RecyclerView.Adapter<?> adapter) {}
		public void bindCustomView(Context context, int carouselId, int index, CarouselViewHolder holder, List<?> items) {}
		public View createCustomView(Context context, int carouselId) { return null; }
	}

	@Test
	public void carouselShowsItsOwnRendererAndAnEmptyEndlessList() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		CarouselView carousel = new CarouselView(activity, null, 0, Arrays.asList("A", "B"), 100, 100, new TextRenderer(), null);
		activity.setContentView(carousel);
		shadowOf(Looper.getMainLooper()).idle();
		// At least one item view exists once the two-item list is laid out with this renderer.
		assertTrue(carousel.getChildCount() > 0);
		// With an empty list and a TextItemAdapter, the carousel must lay out no children rather
		// than fail.
		CarouselView empty = new CarouselView(activity, null, 0, new ArrayList<String>(), 100, 100, new TextItemAdapter(null), null);
		activity.setContentView(empty);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, empty.getChildCount());
	}

	@Test
	public void drawableHelpersAnswerNullForADrawableTheyCannotRead() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		ColorDrawable color = new ColorDrawable(Color.RED);
		// Each helper is asked for a BitmapDrawable but given a ColorDrawable, and must answer
		// null for each of colour scale, saturation and padding.
		assertNull(DrawableUtils.applyColorScale(activity, BitmapDrawable.class, color, 50));
		assertNull(DrawableUtils.applySaturation(activity, BitmapDrawable.class, color, 50));
		assertNull(DrawableUtils.applyPadding(activity, BitmapDrawable.class, color, 50));
	}
}
