/*
 * Shows a transparent, centered popup with a toolbar and an indeterminate progress bar while an
 * overlay action runs. A caller passes its settings through static fields filled before the
 * activity starts: overlayCallback, message, popupTag and the two size ratios. With a callback
 * set, onCreate builds the content and hands the activity to OverlayPopupStarter after 25 ms.
 * Without one, it shows an error button and dismisses itself after 3000 ms.
 */
package com.symevex.android42.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.StringResolver;
import app.dialog.ViewFactory;
import app.morse.ui.AppConstants;
import app.morse.ui.DelayedRunner;
import app.morse.ui.ThemeColors;
import app.ui.GridSize;
import app.ui.led.LedProgressBar;
import app.ui.popup.PopupDismisser;
import app.ui.popup.PopupToolbar;

import com.symevex.android42.types.android.J42Button;
import com.symevex.tools.j42morsecodetrainer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Class J42Activity_OverlayPopup.
 */
public class J42Activity_OverlayPopup  extends AppCompatActivity
{

	/**
	 * The Class OverlayAction.
	 */
	public static abstract class OverlayAction {

		/**
		 * Executes the overlay action.
		 *
		 * @param release the release flag
		 * @param command the command
		 */
		public abstract void execute(boolean release, Runnable command );

		/**
		 * Creates the OverlayAction.
		 */
		public OverlayAction() {
			super();
		}
	}

	/** The overlay callback. */
	public static OverlayAction overlayCallback;

	/** The message. */
	public static String message;

	/** The tag of the popup being shown. */
	public static String popupTag;

	/** The width ratio. */
	public static float widthRatio;

	/** The height ratio. */
	public static float heightRatio;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		final J42Activity_OverlayPopup popup = this;
		overridePendingTransition(R.anim.j42anim_fade_in, R.anim.j42anim_fly_out);

		// The window attributes are read and written back unchanged. The decor background has
		// alpha 0x00, so it is fully transparent.
		final WindowManager.LayoutParams lpw = this.getWindow().getAttributes();
		this.getWindow().setAttributes(lpw);
		final int pbBackgroundColor = 0x00424242;
		this.getWindow().getDecorView().setBackgroundColor(pbBackgroundColor);

		if (overlayCallback == null) {
			// no overlay action set - show the error and close the popup later
			setContentView(new J42Button( this, "DEVICE ERROR " + 136 + " " + ( savedInstanceState == null)) );
			DelayedRunner.postDelayed( 3000, new PopupDismisser( popup, popup));
			return;

		} else {
			try {

				final View contentView = buildContentView();
				setContentView(contentView);
			} catch (final Exception e) {
				// If building the content throws, a placeholder button is shown and the starter is
				// still posted.
				setContentView( new J42Button( this, "⌛ ⌛ ⌛"));
			}
			DelayedRunner.postDelayed( 25, new OverlayPopupStarter( popup, popup));
		}

		{

			// This is reached only when overlayCallback is set, since the error branch returns
			// early, so only the built popup gets the theme colors.
			final View rootView = this.findViewById( android.R.id.content);
			if ( rootView != null)
			{
				ThemeColors.applyTheme( this, rootView, null);
			}
		}
	}

	public final View buildContentView() {
		StringResolver.getInstance( this);

		// The toolbar gets overlayCallback and this activity, and the working text is added to it
		// as a 20 sp title.
		final ViewGroup toolbar = new PopupToolbar( overlayCallback, this, this);
		toolbar.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		if (this.getString(R.string.app_text_working) != null) {
			TextView leadingTitle = new TextView( this);
			leadingTitle.setText(this.getString(R.string.app_text_working));
			leadingTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			toolbar.addView( leadingTitle);
		}

		final List<View> toolbarViews = Collections.singletonList( toolbar);

		// Popup progress bar.
		View spacerView = new View( this);
		final ViewGroup.LayoutParams spacerParams =
				new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, AppConstants.toPixels( 20));
		spacerView.setLayoutParams( spacerParams);
		spacerView.setBackgroundColor( Color.TRANSPARENT);

		LedProgressBar progressBar = new LedProgressBar( this);
		progressBar.getManager().model.singleColor = true;
		progressBar.setIndeterminate(true);

		// The pixel sizes passed to the constructor are overwritten with WRAP_CONTENT right after;
		// only the weight of 1 stays.
		final LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams( AppConstants.toPixels( ViewGroup.LayoutParams.WRAP_CONTENT),
				AppConstants.toPixels( ViewGroup.LayoutParams.WRAP_CONTENT), 1);
		barParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		barParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		progressBar.setLayoutParams( barParams);

		// The spacer and progress bar are wrapped into one view, which becomes the lower section.
		final List<View> overCoatViews = Collections.singletonList( ViewFactory.getInstance( this).wrap( this, spacerView, progressBar));

		final ArrayList<View> contentViews = new ArrayList<>();
		if ( toolbarViews != null) {
			View toolbarLayout = ViewFactory.getInstance( this).layout( this, toolbarViews, Gravity.CENTER);
			toolbarLayout.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			contentViews.add( toolbarLayout);
		}
		if ( overCoatViews != null) {
			ViewGroup overCoatLayout = ViewFactory.getInstance( this).layout( this, overCoatViews, Gravity.CENTER);
			View decoratedView = ViewFactory.getInstance( this).decorate( this, overCoatLayout);
			// Height 0 with weight 1 lets this section take all the height the toolbar row leaves
			// over.
			decoratedView.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
			contentViews.add( decoratedView);
		}

		View contentView = ViewFactory.getInstance( this).layout( this, contentViews, Gravity.TOP);
		// The popup is the grid size times the static ratios. For example, a 1000 by 1600 grid
		// with ratios 0.8 and 0.5 gives 800 by 800. Ratios never set stay 0 and give a 0 by 0
		// popup.
		final int width = (int)(AppConstants.gridSize( this).width * widthRatio);
		final int height = (int)(AppConstants.gridSize( this).height * heightRatio);
		contentView.setLayoutParams( new FrameLayout.LayoutParams( width, height, Gravity.CENTER));

		final ViewGroup rootLayout = new FrameLayout( this);
		final GridSize gridSize = AppConstants.gridSize( this);
		// The FrameLayout root spans the whole grid and centers the sized content inside it.
		rootLayout.setLayoutParams( new ViewGroup.LayoutParams( (int) gridSize.width, (int) gridSize.height));
		rootLayout.addView( contentView);
		return rootLayout;
	}

	public final void runAction(final Runnable runnable) {
		// Runs the given task at once, on the calling thread.
		runnable.run();
	}

}
