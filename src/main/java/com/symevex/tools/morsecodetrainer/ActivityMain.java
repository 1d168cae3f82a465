/*
 * The main screen. onCreate inflates the layout, sets up the content and toolbar through helper,
 * gathers the views into a MainBinding, and wires up the call-sign controller, the open-trainer
 * click and the banner publisher. A StartupHandler lets the banner and consent callbacks reach
 * this screen. The options menu comes from the shared menuController, and its consent item is
 * built by consentItemCallback, which the trainer screen also uses.
 */
package com.symevex.tools.morsecodetrainer;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import ads.network.init.ConsentManager;

import app.activity.DebugMenuActivity;
import app.common.ResultCallback;
import app.layout.ContentBinding;
import app.layout.MainBinding;
import app.morse.ui.DelayedRunner;
import app.trainer.BannerAdPublisher;
import app.trainer.CallSignController;
import app.trainer.MainBindCallback;
import app.trainer.MainResultCallback;

import com.symevex.android.admob.publish.J42Publisher_Helper;
import com.symevex.android42.activity.J42Data_Activity;
import com.symevex.tools.j42morsecodetrainer.R;
import com.toolkit.android.ads.publish.AdConstants;
import com.toolkit.android.ads.publish.ConsentCallback;

import core.ThreadConfig;

import lib.ui.base.activity.OverlayLayout;

/**
 * The main screen: app bar with logo and title, the call-sign button, the content with the
 * open-trainer control, the banner slot and the shared menu.
 */
public class ActivityMain extends DebugMenuActivity {

	/**
	 * Startup state of this screen handed to the banner and consent callbacks (MainBindCallback,
	 * MainResultCallback), which reach the screen as main.
	 */
	public static class StartupHandler {
		public final ActivityMain main;

		public StartupHandler(ActivityMain main) {
			this.main = main;
		}
	}

	/**
	 * The open-trainer listeners reach the overlay as overlay.owner.overlayHolder.
	 */
	public static class OverlayOwner {
		public final ActivityMain owner;

		public OverlayOwner(ActivityMain owner) {
			this.owner = owner;
		}
	}

	/**
	 * Created along with the screen, before onCreate; the overlayHolder it leads to is set only in
	 * onCreate.
	 */
	public final OverlayOwner overlay = new OverlayOwner(this);
	public OverlayLayout overlayHolder;
	/** Set by MainResultCallback once the consent information is there. */
	public ConsentManager consentManager;
	public StartupHandler startupHandler;
	public MainBinding binding;
	public CallSignController callSignController;
	public BannerAdPublisher bannerPublisher;

	public ActivityMain() {
		super(false, 2, false, false, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent and then handed to helper.setupContent.
		final View root = getLayoutInflater().inflate(R.layout.app_layout_main, null, false);
		helper.setupContent(savedInstanceState, root, true, new ThreadConfig(ThreadConfig.ThreadMode.NOW), false, null);
		helper.findToolbar(R.id.appMainToolbar);
		// The title is the layout's own title view.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// These lookups go through the activity, so this block must stay after setupContent has
		// placed root on the screen.
		binding = new MainBinding(
			(RelativeLayout) root
			, findViewById(R.id.appMainAppBar)
			, findViewById(R.id.appMainCallSign)
			, new ContentBinding(
				findViewById(R.id.appMainContent)
				, findViewById(R.id.appContentContainer)
				, findViewById(R.id.appContentIcon)
				, findViewById(R.id.appContentDivider)
				, findViewById(R.id.appContentBadge)
				, findViewById(R.id.appContentLeftIcon)
				, findViewById(R.id.appContentRightIcon)
				, findViewById(R.id.appContentTitle)
				, findViewById(R.id.appContentSubtitle)
				, findViewById(R.id.appContentFooter))
			, findViewById(R.id.appMainLeftContainer)
			, findViewById(R.id.appMainRightContainer)
			, findViewById(R.id.appMainToolbar)
			, findViewById(R.id.appMainLogo)
			, findViewById(R.id.appMainToolbarLayout)
			, findViewById(R.id.appMainTitle));
		// The controller takes the complete binding, so it is created only after the binding.
		callSignController = new CallSignController(this, binding);
		// overlayHolder is set before the click listener is attached, so the listener can find it
		// when a click comes.
		overlayHolder = findViewById(R.id.appMainOverlay);
		findViewById(R.id.appMainOpenTrainer).setOnClickListener(new OpenTrainerClickListener(this));
		// The banner (R.id.appMainBanner) and the consent request start from this handler.
		startupHandler = new StartupHandler(this);
		bannerPublisher = new BannerAdPublisher(new J42Publisher_Helper(this, R.id.appMainBanner,
			AdConstants.AdSize.BANNER_320_50, helper.appData, true, new MainResultCallback(startupHandler)));
		// Posted, so the banner starts once this screen is resumed: retryShowAd does nothing while paused.
		DelayedRunner.runAfter(this, 0L, () -> new MainBindCallback(startupHandler).onResult(bannerPublisher));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is built first, so its items exist before consentCallback is set on them.
		menuController.buildMenu(menu, null, false);
		menuController.items.consentCallback = consentItemCallback(this, new MainResultCallback(startupHandler));
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The Help > EEA/UK GDPR item of a screen, this one or the trainer: asks for the consent
	 * information again and re-opens the form over that screen; the manager then reaches callback.
	 */
	public static ResultCallback<Void, Boolean> consentItemCallback(final DebugMenuActivity screen,
			final ResultCallback<Void, ConsentManager> callback) {
		// Each click of the menu item builds a fresh ConsentManager; forceShow is passed in by the
		// caller of onResult.
		return new ResultCallback<Void, Boolean>() {
			@Override public Void onResult(Boolean forceShow) {
				final ConsentManager manager = new ConsentManager();
				manager.requestConsentInfo(screen, screen.helper.appData, forceShow, false,
					new ConsentCallback(null, screen.helper.appData, callback, manager));
				return null;
			}
		};
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item goes to the shared controller with this app's feedback subject, body and
		// package name, and the base handler's result is returned.
		menuController.handleItemClick(item, helper.appData, getString(R.string.app_text_main_feedback_subject),
			getString(R.string.app_text_main_feedback_body), getPackageName());
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rebuilds the module texts, so the second training module carries the new call sign.
	 */
	public void setCustomCallSign() {
		((ApplicationMain_DATA) helper.appData).initModuleStrings(this, null);
	}

	@Override
	public String getEventName() {
		return "ActivityMain";
	}

	/** This screen keeps no private data (it is built with isRestoringData false). */
	@Override
	public J42Data_Activity getActivityData() {
		return null;
	}
}
