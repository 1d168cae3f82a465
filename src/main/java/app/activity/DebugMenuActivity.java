package app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LogMessage;
import app.common.ResultCallback;
import app.dialog.AnimationHelper;
import app.dialog.CancelableDialogCallback;
import app.dialog.DevMessageAdapter;
import app.dialog.DevMessageLoader;
import app.dialog.DevMessageStore;
import app.dialog.DialogManager;
import app.dialog.HintManager;
import app.dialog.LocalizedResources;
import app.dialog.MenuFactory;
import app.dialog.StringResolver;
import app.dialog.ViewFactory;
import app.extras.LaunchExtras;
import app.logging.Logger;
import app.morse.ui.AppConstants;
import app.morse.ui.DelayedRunner;
import app.morse.ui.DialogHelper;
import app.morse.ui.IntentLauncher;
import app.morse.ui.ProtectBothAltTask;
import app.morse.ui.ProtectBothTask;
import app.morse.ui.ProtectNoneAltTask;
import app.morse.ui.ProtectNoneTask;
import app.morse.ui.SystemBarsHelper;
import app.morse.ui.ThemeColors;
import app.ui.IconPopupMenu;
import app.ui.ToolbarMenuItem;

import com.symevex.android42.activity.J42Activity_OverlayPopup;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

import java.util.ArrayList;

/**
 * Base activity that builds a menu with debug, color, fullscreen and help items and owns the
 * dialogs closed on destroy. Subclasses pass their construction flags straight to BaseActivity.
 */
public abstract class DebugMenuActivity extends BaseActivity {

	public static final int NONE = 0;

    /**
     * Both managers are null until onCreate creates them, which is why onDestroy checks for null.
     */
    @Nullable public DialogManager dialogManager;
    @Nullable public DialogManager popupManager;

    /**
     * Both are set by setProtection and stay null until its first call.
     */
    public SystemBarsHelper.ProtectMode protectMode = null;
    public View[] protectViews = null;

    // Handles the activity's menu.
    public DebugMenuActivity.MenuController menuController = new DebugMenuActivity.MenuController(this);

    /** Constructor */
    public DebugMenuActivity(boolean isRestoringData,
                             int moduleId,
                             boolean observeAppData,
                             boolean showSnackBar,
                             boolean debuggable) {
        super(isRestoringData, moduleId, observeAppData, showSnackBar, debuggable);
    }

    /**
     * Activity menu controller.
     *
     * This internal component handles menu tasks including
     * creating the activity menu and handling menu events.
     *
     */
    public static class MenuController {

    	// Host activity
        @NonNull public final DebugMenuActivity activity;

        // Defines the menu items
        @Nullable public MenuFactory.MenuItemsState items = null;

        // Determines what elements require immersive protection
        public SystemBarsHelper.ProtectMode protectMode = SystemBarsHelper.ProtectMode.PROTECT_NOTHING;

        /**
         * This is created in a field initializer, so it holds the activity before onCreate has
         * run.
         */
        public MenuController(@NonNull DebugMenuActivity activity) {
            this.activity = activity;
        }

        /**
         * Configure the menu.
         *
         * This allows subclasses access to the menu object during initialization.
         *
         * @param menu The menu object instance.
         * @param menuFactoryReturnState If non-null, the menu state to reuse.
         * @param isRebuilding Whether the menu is being rebuilt.
         * @return The menu state.
         */
        @Nullable
        public MenuFactory.MenuItemsState buildMenu(
        		@NonNull Menu menu,
        		@Nullable MenuFactory.MenuItemsState menuFactoryReturnState,
				boolean isRebuilding) {
			// Any exception from here on is logged and swallowed, and the state built so far is
			// still returned, so callers can receive a partly filled state. If the failure comes
			// before allocation and no state was passed in, the method returns null and items
			// keeps its previous value.
			try {

				// App data access
				J42ApplicationMain_DATA appData = AppDataAccess.getAppData(activity.getApplication());

				// MenuFactory supplies helper objects for menu creation.
				MenuFactory mf = new MenuFactory(this.activity, appData, menu);

				// Allocate menu state
				if (menuFactoryReturnState == null) {
					// A passed-in state is reused, so its enabled flags carry over into a rebuild.
					menuFactoryReturnState = new MenuFactory.MenuItemsState();
				}
				// items must be set before the flag checks below, which read through it.
				// handleItemClick also relies on it being non-null.
				this.items = menuFactoryReturnState;

				// DEV DATE
				boolean isDevBeforeDate = System.currentTimeMillis() < 1619758307017L;

				// Crash tests end about one day before the dev period
				boolean isCrashPeriod = System.currentTimeMillis() < 1619671967017L;

				// IF in dev period AND debug menu enabled
				if (isDevBeforeDate && items.debugEnabled) {

					// Display status
					if (isCrashPeriod) {
						Logger.i("*****************************************");
						Logger.i("** DEV INFO menu active for 24 hours   **");
						Logger.i("*****************************************");
					}

					// MENU DEBUG
					// Apply menu item Debug. This is a Popup menu
					items.debugItem = mf.addItem("Debug",
							 LocalizedResources.getInstance().getDrawable(R.drawable.ic_bug_report_black_24dp),
							 0);
					// The popup hangs off the Debug item; isRebuilding is passed through to the
					// factory.
					IconPopupMenu submDbg = mf.addPopup(items.debugItem.menuItem, isRebuilding);

					// MENU DEBUG - DEVICE INFO
					if (items.deviceInfoEnabled) {
						// Device Info depends only on the dev period, not on the crash period.
						items.deviceInfoItem = mf.addPopupTextItem(submDbg,
								"Device Info");
					}

					// DEBUG MENU - CRASH TESTS
					// Crash tests are only available before the crash cut-off time.
					if (isCrashPeriod) {

						// This block always runs, so the banner is logged on every build during
						// the crash period.
						if (true) {
							Logger.i("*****************************************");
							Logger.i("** CRASH menu active for 2 minutes     **");
							Logger.i("*****************************************");
						}

						// NOTE: items.debugEnabled already true if reached.

						if (items.crashNonFatalEnabled) { // NON-FATAL CRASH TEST
							// The crash, color and fullscreen test items need both the dev period
							// and the crash period.
							items.crashNonFatalItem = mf.addPopupTextItem(submDbg, "Crash Non-Fatal");
						}

						if (items.crashFatalEnabled) { // FATAL CRASH TEST
							items.crashFatalItem = mf.addPopupTextItem(submDbg, "Crash Fatal");
						}

						if (items.colorTestEnabled) { // COLORS TEST
							items.colorTestItem = mf.addPopupTextItem(submDbg, "Color");
						}

						if (items.fullScreenTestEnabled) { // FORCE IMMERSIVE MODE
							items.fullScreenTestItem = mf.addPopupTextItem(submDbg, "FullScreen");
						}
					}
				}

				// MENU COLOR
				if (items.colorEnabled) {
					items.colorItem = mf.addItem(
							"Color",
							mf.activity.getResources().getDrawable(R.drawable.rgb_color_gun_64x64_a),
							5);
					items.colorItem.hintId = -31456890;
					items.colorItem.hintTitleId = R.string.app_hint_color_set_title;
					items.colorItem.hintTextId = R.string.app_hint_color_set_text;
				}

				// MENU FULL SCREEN
				if (items.fullScreenEnabled) {
					items.fullScreenItem = mf.addItem(
							"FullScreen",
							mf.activity.getResources().getDrawable(R.drawable.ic_launch_black_24dp),
							0);
					// Same hint setup as the color item, with the fullscreen strings.
					items.fullScreenItem.hintId = -31456868;
					items.fullScreenItem.hintTitleId = R.string.app_hint_full_screen_title;
					items.fullScreenItem.hintTextId = R.string.app_hint_full_screen_text;
				}

				// MENU HELP
				// If we have the help items, we create a popup item.
				if (items.helpEnabled) { // popup

					// Help menu submenu
					items.helpItem = mf.addItem(
							"Help",
									LocalizedResources.getInstance().getDrawable(R.drawable.ic_help_outline_black_24dp),
									0);
					IconPopupMenu submHelp = mf.addPopup(items.helpItem.menuItem, isRebuilding);

					// The latch is counted down only on a build that reaches this branch. With
					// help or dev messages disabled, this method never releases it. Every rebuild
					// that gets here counts it down again.
					if (items.devMessagesEnabled) { // DEV MESSAGES
						// The item is created hidden; the developer message loader shows it.
						items.devMessagesItem = mf.addPopupItem(submHelp, R.string.app_text_developer_messages);

						// The dev messages item starts hidden
						items.devMessagesItem.menuItem.setVisible(false);

						// Icon
						items.devMessagesItem.setIconRes(activity, R.drawable.ic_message_black_24dp);

						// Load the developer messages of this build in the background. The loader
						// puts its gate in place when it is made, so the release below finds it.
						DevMessageLoader devMessageLoader = new DevMessageLoader(new DevMessageStore(appData,
								activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode), items, activity);
						DelayedRunner.runInBackground(0, devMessageLoader);

						// Release whoever waits for the dev messages menu item
						activity.helper.appData.developerMessagesThreadGate.latch.countDown();
					}

					if (items.feedbackEnabled) { // FEEDBACK
						items.feedbackItem = mf.addPopupItem(submHelp, R.string.app_text_feedback);

						// Icon
						items.feedbackItem.setIconRes(activity, R.drawable.ic_email_black_24dp);
					}

					if (items.resetHintsEnabled) { // HINTS (reset)
						items.resetHintsItem = mf.addPopupItem(submHelp, R.string.app_text_reset_hints);

						// Icon
						items.resetHintsItem.setIconRes(activity, R.drawable.ic_extension_black_24dp);
					}

					// App settings
					if (items.appSettingsEnabled) {
						items.appSettingsItem = mf.addPopupItem(submHelp, R.string.app_text_device_app_settings);
						items.appSettingsItem.setIconRes(activity, R.drawable.ic_settings_black_24dp);
					}

					// Sound settings
					if (items.soundSettingsEnabled) {
						items.soundSettingsItem = mf.addPopupItem(submHelp, R.string.app_text_device_sound_settings);
						items.soundSettingsItem.setIconRes(activity, R.drawable.ic_volume_down_black_24dp);
					}

					// TTS settings
					if (items.ttsSettingsEnabled) {
						items.ttsSettingsItem = mf.addPopupItem(submHelp, R.string.app_text_device_tts_settings);
						items.ttsSettingsItem.setIconRes(activity, R.drawable.ic_title_black_24dp);
					}

					if (items.ratingEnabled) { // RATING (Your rating)
						items.ratingItem = mf.addPopupItem(submHelp, R.string.app_text_your_rating);

						// Icon
						items.ratingItem.setIconRes(activity, R.drawable.ic_rate_review_black_24dp);
					}

					if (items.developerAppsEnabled) { // DEVELOPER APPS
						items.developerAppsItem = mf.addPopupItem(submHelp, R.string.app_text_java42_mobile);

						// Icon
						items.developerAppsItem.setIconRes(activity, R.drawable.logo_java42_bw_034x034_01);
					}

					// EEA / UK GDPR
					if (items.gdprEnabled) {
						items.gdprItem = mf.addPopupItem(submHelp, R.string.app_text_eea_uk_gdpr_policy);
						items.gdprItem.setIconRes(activity, R.drawable.logo_java42_bw_034x034_01);
					}
				}

			} catch (Exception e) {
				Logger.e("J42MO0562E:", e);
			}

			return menuFactoryReturnState;
		}

        /**
         * Handle a selected menu item.
         * @param item Item selected
         * @param appData J42ApplicationMain_DATA object.
         * @param feedbackSubject FeedbackTask email subject.
         * @param feedbackBody FeedbackTask email body.
         * @param packageName The app's package name.
         * @return Always false.
         */
        public boolean handleItemClick(@NonNull MenuItem item,
                                       @NonNull J42ApplicationMain_DATA appData,
                                       @Nullable String feedbackSubject,
                                       @Nullable String feedbackBody,
                                       @NonNull String packageName) {

			// buildMenu must have set items before any click arrives, since every branch below
			// reads through it. Every confirmation dialog in this method uses this same button
			// choice.
			DialogManager.DialogCallback.ButtonResult dialogActionHelp = DialogManager.DialogCallback.ButtonResult.ENABLE_NOW_LATER;

			//
			// DEVELOPER MENUS
			//

			// CRASH NON-FATAL
			if (items.crashNonFatalItem != null && item == items.crashNonFatalItem.menuItem) {
				// Items are matched by MenuItem identity, and the first branch that matches wins.
				// The action runs inside the Runnable given to animateIcon rather than directly
				// here.
				items.crashNonFatalItem.animateIcon(new Runnable() {
					@Override
					public void run() {

						activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_DEBUG_CRASH");

						// Debug & Crash Test
						Logger.d("J42MO0418D: Debug crash test.");
						Logger.reportNonFatal(new LogMessage("J42MO0419D: Debug crash test."));
					}
				});

			// CRASH FATAL
			} else if (items.crashFatalItem != null && item == items.crashFatalItem.menuItem) {
				items.crashFatalItem.animateIcon(new Runnable() {
					@Override
					public void run() {

						activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_DEBUG_CRASH_FATAL");

						// Debug & Crash Test - Fatal (throwable)
						Logger.d("J42MO0424D: Debug crash test - fatal.");
						// Throwing from run() compiles only because LogMessage is unchecked.
						// Nothing in this class catches it.
						throw new LogMessage("J42MO0425D: Debug crash test - fatal.");
					}
				});

			} else if (items.deviceInfoItem != null && item == items.deviceInfoItem.menuItem) { // DEVICE INFO
				items.deviceInfoItem.animateIcon(new Runnable() {
					@Override
					public void run() {

						activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_DEBUG_DEVICE_INFO");

						// Device Info in an overlay popup
						DeviceInfoTask deviceInfoTask = new DeviceInfoTask(MenuController.this);
						// The overlay popup is configured through static fields, so all four must
						// be assigned before the activity is started. 80 / 100.0f gives 0.8 and 25
						// / 100.0f gives 0.25; with an integer divisor both would be 0.
						J42Activity_OverlayPopup.popupTag = "J42MO0290";
						J42Activity_OverlayPopup.widthRatio = 80 / 100.0f;
						J42Activity_OverlayPopup.heightRatio = 25 / 100.0f;
						J42Activity_OverlayPopup.overlayCallback = deviceInfoTask;
						// If the start fails, the task gets a false result at once, so its flow
						// still ends. 42 is the request code.
						if (!IntentLauncher.startForResult(activity, new Intent(activity, J42Activity_OverlayPopup.class), "Device Info",
								42, null)) {
							deviceInfoTask.execute(false, null);
						}
					}
				});

			} else if (items.colorTestItem != null && item == items.colorTestItem.menuItem) { // COLOR

				// Color
				items.colorTestItem.animateIcon(new Runnable() {
					@Override
					public void run() {

						// This local shadows the clicked item, and its title becomes the dialog
						// title below.
						MenuItem item = items.colorTestItem.menuItem;
						activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_DEBUG_COLOR");

						ViewFactory.getInstance(activity);
						StringResolver sr = StringResolver.getInstance(activity);

						ArrayList<View> cv = new ArrayList<>();
						Button b;

						// CREATE COLOR VIEWS

						// Primary
						b = new Button(activity);
						b.setBackground(new ColorDrawable(ThemeColors.getPrimaryColor(activity)));
						b.setText("Primary");
						cv.add(b);

						// Primary Medium
						b = new Button(activity);
						b.setBackground(new ColorDrawable(ThemeColors.getPrimaryMediumColor(activity)));
						b.setText("Primary Medium");
						cv.add(b);

						// Primary Accent
						b = new Button(activity);
						b.setBackground(new ColorDrawable(ThemeColors.getPrimaryAccentColor(activity)));
						b.setText("Primary Accent");
						cv.add(b);

						// Primary Dark
						b = new Button(activity);
						b.setBackground(new ColorDrawable(ThemeColors.getPrimaryDarkColor(activity)));
						b.setText("Primary Dark");
						cv.add(b);

						// Primary System
						b = new Button(activity);
						b.setBackground(new ColorDrawable(ThemeColors.getPrimarySystemColor(activity)));
						b.setText("Primary System");
						cv.add(b);

						// Vertical layout tagged to bypass dynamic coloring,
						// so the theme colors show as they are.
						LinearLayout layout = new LinearLayout(activity);
						layout.setOrientation(LinearLayout.VERTICAL);
						layout.setTag(sr.strings.getString(R.string.j42tag_DYNAMIC_COLOR_BYPASS));
						layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						// Buttons are added in list order, so Primary ends up on top and Primary
						// System at the bottom.
						for (View view : cv.toArray(new View[0])) {
							layout.addView(view);
						}

						// dialogManager is null until onCreate has run.
						activity.dialogManager.showDialogWrap(activity,
								item.getTitle().toString(),
								layout,
								75,
								new ColorPreviewTask(activity)); // Displays color views
					}
				});

			} else if (items.fullScreenTestItem != null && item == items.fullScreenTestItem.menuItem) { // FULLSCREEN
				items.fullScreenTestItem.animateIcon(new Runnable() {
					@Override
					public void run() {

						activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_DEBUG_FULL_SCREEN");

						// This only starts the timed protection changes scheduled by
						// startHintTimers.
						activity.startHintTimers();
					}
				});


				//
				// MENUS - TOP LEVEL
				//

			} else if (items.colorItem != null && item == items.colorItem.menuItem) { // COLOR HINT
				items.colorItem.animateIcon(new Runnable() {
					@Override
					public void run() {

						activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_COLOR");

						// Passing true makes rotateItem animate and move the stage.
						activity.rotateItem(items.colorItem, true);
					}
				});

			} else if (items.fullScreenItem != null && item == items.fullScreenItem.menuItem) { // FULLSCREEN HINT NOTCHED
				items.fullScreenItem.animateIcon(new Runnable() {
					@Override
					public void run() {

						activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_FULL_SCREEN_NOTCHED");

						// This passes the controller's own protectMode, not the activity field of
						// the same name that setProtection updates. It starts as PROTECT_NOTHING
						// and nothing in this class assigns it again.
						activity.setProtection(protectMode, new View[0]);
					}
				});

				//
				// MENUS - HELP
				//

			} else if (items.resetHintsItem != null && item == items.resetHintsItem.menuItem) { // HINT RESET

				activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_ENABLE_HINTS");

				// Call the app support to clear the hints
				activity.enableHints();

			} else if (items.appSettingsItem != null && item == items.appSettingsItem.menuItem) { // DEVICE APP SETTINGS

					activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_HELP_APP");

					// Ask first, then launch the settings screen from the task.
					try {

						String title = activity.settings.getString(R.string.j42_app_device_application_settings_permission_title);
						String message = activity.settings.getString(R.string.app_text_app_device_application_settings_permission);

						// AppSettings
						AppSettingsTask task = new AppSettingsTask(activity, items.appSettingsItem);
						LocalizedResources.getInstance().getDrawable(R.drawable.logo_java42_050x050);
						activity.dialogManager.showTitledDialog(activity,
								"J42MO0565",
								dialogActionHelp,
								title,
								message,
								task);

					} catch (Exception e) {
						Logger.e("J42MO0532E: AppSettings", e);
					}

			} else if (items.soundSettingsItem != null && item == items.soundSettingsItem.menuItem) { // DEVICE SOUND SETTINGS

				activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_HELP_SOUND");

				// Ask first, then launch the settings screen from the task.
				try {

					String title = activity.settings.getString(R.string.j42_app_device_sound_settings_permission_title);
					String message = activity.settings.getString(R.string.app_text_app_device_sound_settings_permission);

					// Sound Settings
					SoundSettingsTask task = new SoundSettingsTask(activity, items.soundSettingsItem);
					LocalizedResources.getInstance().getDrawable(R.drawable.logo_java42_050x050);
					activity.dialogManager.showTitledDialog(activity,
							"J42MO0565",
							dialogActionHelp,
							title,
							message,
							task);

				} catch (Exception e) {
					Logger.e("J42MO0673E: Sound Settings", e);
				}

			} else if (items.ttsSettingsItem != null && item == items.ttsSettingsItem.menuItem) { // DEVICE TTS SETTINGS

				activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_HELP_TTS");

				// Ask first, then launch the settings screen from the task.
				try {

					String title = activity.settings.getString(R.string.j42_app_device_tts_settings_permission_title);
					String message = activity.settings.getString(R.string.app_text_device_tts_settings_permission);

					// TTS Settings
					TtsSettingsTask task = new TtsSettingsTask(activity, items.ttsSettingsItem);
					LocalizedResources.getInstance().getDrawable(R.drawable.logo_java42_050x050);
					activity.dialogManager.showTitledDialog(activity,
							"J42MO0565",
							dialogActionHelp,
							title,
							message,
							task);

				} catch (Exception e) {
					Logger.e("J42MO0730E: TTS Settings", e);
				}

			} else if (items.ratingItem != null && item == items.ratingItem.menuItem) { // RATING

				activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_HELP_RATING");

				// Ask first, then open the store page from the task.
				try {

					String title = activity.settings.getString(R.string.j42_your_rating_permission_title);
					String message = activity.settings.getString(R.string.app_text_your_rating_permission);

					// The store page is addressed by this app's package name.
					String targetUrl = "https://play.google.com/store/apps/details?id=" + packageName;

					// Your Rating/Review
					RatingLinkTask task = new RatingLinkTask(activity, targetUrl, items.ratingItem);
					LocalizedResources.getInstance().getDrawable(R.drawable.logo_java42_050x050);
					activity.dialogManager.showTitledDialog(activity,
							"J42MO0319",
							dialogActionHelp,
							title,
							message,
							task);

				} catch (Exception e) {
					Logger.e("J42MO0358E: Your Rating", e);
				}

			} else if (items.developerAppsItem != null && item == items.developerAppsItem.menuItem) { // DEVELOPER APPS

				activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_HELP_J42MOBILE");

				// Ask first, then open the developer page from the task.
				try {

					String title = activity.settings.getString(R.string.j42_java42_mobile_permission_title);
					String message = activity.settings.getString(R.string.app_text_java42_mobile_permission);

					// The developer page is a fixed value.
					String targetUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";

					// Developer page link
					RatingLinkTask task = new RatingLinkTask(activity, targetUrl, items.developerAppsItem);
					LocalizedResources.getInstance().getDrawable(R.drawable.logo_java42_050x050);
					activity.dialogManager.showTitledDialog(activity,
							"J42MO0378D",
							dialogActionHelp,
							title,
							message,
							task);

				} catch (Exception e) {
					Logger.e("J42MO0416E: Sample Studio", e);
				}

			} else if (items.feedbackItem != null && item == items.feedbackItem.menuItem) { // FEEDBACK

				activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_HELP_FEEDBACK");

				// Ask first, then start the feedback from the task.
				try {

					String title = activity.settings.getString(R.string.j42_feedback_permission_title);
					String message = activity.settings.getString(R.string.app_text_feedback_permission);

					// Feedback (email intent)
					FeedbackTask task = new FeedbackTask(activity, feedbackSubject, feedbackBody, items.feedbackItem);
					LocalizedResources.getInstance().getDrawable(R.drawable.logo_java42_050x050);
					activity.dialogManager.showTitledDialog(activity,
							"J42MO0498",
							dialogActionHelp,
							title,
							message,
							task);

				} catch (Exception e) {
					Logger.e("J42MO0543E: Feedback", e);
				}

			} else if (items.devMessagesItem != null && item == items.devMessagesItem.menuItem) { // DEV MESSAGES

				activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_HELP_DEV_MESSAGES");

				// The help item is passed so its secondary text can be updated.
				activity.showDevMessages(items.helpItem);

			} else if (items.gdprItem != null && item == items.gdprItem.menuItem) { // EEA GDPR

				activity.helper.activity.eventLogger.logEvent(activity.helper.activity, activity.helper.appData, "CLK_EEA_UK_GDPR");

				// Request the consent form
				ResultCallback<Void, Boolean> erc = items.consentCallback;
				if (erc != null) {
					erc.onResult(Boolean.TRUE);
				}
			}

			// Callers get false even when an item was handled.
			return false;
		}
    }

    //
    // Back requested. Overrides default behavior.
    //
    // This handles the back pressed behavior if full screen is active.
    //
    @Override
    public void onBackPressed() {

        // While fullscreen, back leaves fullscreen instead of closing the activity.
        // setProtection(null, null, null) gives a null mode and a views array holding two nulls.
        // Because fullscreen is true here, the toggle turns it off.
        if (SystemBarsHelper.fullscreen) {
            if (AppConstants.hasDisplayCutout(this)) {

                // Handle notch
                setProtection(null, null, null);

            } else {

                // Regular
                setProtection(null, null, null);
            }
        } else {
            super.onBackPressed();
        }
    }

    //
    // CREATE
    //
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Load a vector drawable early so an incomplete install is reported.
        try {
            // A null theme loads the drawable without theme attributes. A failure only shows a
            // yellow message; creation goes on.
            getResources().getDrawable(R.drawable.j42ic_lens_black_24dp, null);
            Logger.d("J42MO0917D: Load image: PASS");
        } catch (Exception e) {

            Logger.d("J42MO0919D: Load image: FAIL.1");

            DialogHelper.showMessage(this,
                    Gravity.CENTER,
                    Toast.LENGTH_LONG,
                    new ColorDrawable(Color.YELLOW),
                    "",
                    "INCOMPLETE INSTALL OR DEVICE ERROR");

            Logger.d("J42MO0919D: Load image: FAIL.2");
        }

        // Check the launch extras against the known keys
        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        if (extra != null) {
            for (String key : extra.keySet()) {
                for (LaunchExtras.ExtraKey extraKey : LaunchExtras.ExtraKey.values()) {
                    if (key.equals(extraKey)) {
                    }
                }
            }
        }

        // Initialize the dialog managers
        this.dialogManager = new DialogManager();
        this.popupManager = new DialogManager();

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                    }
                }
        );
    }

    //
    // PREPARE OPTIONS MENU
    //
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

		// If no consent form is available, remove the GDPR item;
		// otherwise enable it.
		if (this.menuController.items != null) {

			J42ApplicationMain_DATA appData = this.menuController.activity.helper.appData;

			// When no consent form is available, the item is hidden. It lives in the Help popup,
			// not in this menu. The next block runs anyway and disables it.
			if (!appData.getIsConsentFormAvailable()) {
				if (this.menuController.items.gdprItem != null) {
					this.menuController.items.gdprItem.menuItem.setVisible(false);
				}
			}
			if (this.menuController.items.gdprItem != null) {
				boolean visible = appData.getIsConsentFormAvailable();
				this.menuController.items.gdprItem.menuItem.setEnabled(visible);
			}
		}

        // Call super
        return super.onPrepareOptionsMenu(menu);
    }

    //
    // DESTROY
    //
    // Perform any final cleanup before an activity is destroyed.
    //
    @Override
    public void onDestroy() {

        // High priority dialogs
        if (dialogManager != null) {
            // Dismissing before super.onDestroy closes the windows while the activity is still
            // valid. The hint manager's dialog is dismissed here as well.
            dialogManager.dismiss();
        }

        // Popup, mode and configuration
        if (popupManager != null) {
            popupManager.dismiss();
        }

        // Hints
        DialogManager helpDialogManager = HintManager.getInstance().dialogManager;
        if (helpDialogManager != null) {
            helpDialogManager.dismiss();
        }

        super.onDestroy();
    }

    //
    // METHODS
    //

    /**
     * Rotates the item's icon and shows the next color index on it.
     *
     * @param item The menu item
     * @param longRotation Whether to animate the rotation.
     */
    public final void rotateItem(ToolbarMenuItem item, boolean longRotation) {

        // busy is read and then cleared. The value read sets the turn direction and is handed to
        // the delayed callback. Example: from stage 0, busy false turns to 120 and busy true turns
        // to -120. The rotation lasts 2000 ms and the stage keeps accumulating across calls.
        boolean busyBefore = item.busy;
        item.busy = false;
        if (longRotation) {
            int d = 120 * (busyBefore ? -1 : 1);
            item.stage += d;
            item.helper.animateViews(item.stage, AnimationHelper.RotationDirection.CW, 2000L, item.iconView);
        }

        // The color advances before the text is set, so the item shows the new index.
        ThemeColors.nextColor();

        item.setPrimaryText("" + ThemeColors.currentColorIndex, false);

        // The callback runs 10 ms later and gets the busy value read above, not the cleared one.
        DelayedRunner.schedule(10L, new ColorThemeCallback(this, busyBefore, item));
    }

    //
    // METHODS - HINTS
    //

    //
    // Timers that change the full screen protection every three seconds.
    //
    public final void startHintTimers() {

        // Every task is timed from this call, not from the previous task: 3000, 6000, 9000 and
        // 12000 ms. Calling this again before the last one fires interleaves two sequences.
        int delayMs = 3000;

        DelayedRunner.scheduleOnUi(this, delayMs, new ProtectBothTask(this));

        DelayedRunner.scheduleOnUi(this, delayMs * 2, new ProtectBothAltTask(this));

        DelayedRunner.scheduleOnUi(this, delayMs * 3, new ProtectNoneTask(this));

        DelayedRunner.scheduleOnUi(this, delayMs * 4, new ProtectNoneAltTask(this));
    }

    //
    // Reset hints, preferences and dialog suppression.
    //
    public final void enableHints() {

        // Call the app support to clear the hints
        AppDataAccess.getAppData(getApplication()).resetHints(this);

        Toast.makeText(this, settings.getString(R.string.app_text_hints_are_enabled), Toast.LENGTH_LONG).show();
    }

    //
    // Toggles full screen with the given protection.
    //
    public final void setProtection(SystemBarsHelper.ProtectMode mode, View... views) {
        // The second argument is the negation of the current fullscreen flag, so each call toggles
        // fullscreen, and two calls in a row return to the starting state. The mode and views are
        // stored only after the helper returns.
        SystemBarsHelper.protectAndHide(this,
                !SystemBarsHelper.fullscreen,
                mode,
                null, null, views);
        protectMode = mode;
        protectViews = views;
    }

    //
    // TASK: MENU - HELP - Developer Messages
    //
    public final void showDevMessages(@NonNull ToolbarMenuItem helpItem) {

        // The help item's secondary text is set to "1" every time the messages are opened.
        helpItem.setSecondaryText("1", false);

        // Each call uses a new manager. The adapter task and the dismiss callback both receive
        // this same instance.
        @NonNull DialogManager itemDialogManager = new DialogManager();
        DevMessageStore.DevMessageList devMessageList = helper.appData.developerMessagesInfo;

        // Create the recycler
        final int recyclerId = R.id.app_recycler_dev_msg;

        ViewFactory vf = ViewFactory.getInstance(this);

        // Create a general-purpose layout inflater
        LayoutInflater inflater = LayoutInflater.from(this);
        final @LayoutRes int layoutRes = R.layout.j42_layout_dev_msg;
        // With a null root, the layout_ attributes of the inflated root view are not applied.
        ViewGroup childLayout = (ViewGroup)inflater.inflate(layoutRes, null);
        // The recycler id must exist in this layout; otherwise setAdapter fails on null.
        RecyclerView layoutRecycler = childLayout.findViewById(recyclerId);

        // List the developer messages
        layoutRecycler.setAdapter(new DevMessageAdapter(vf, new DevMessagesTask(this, devMessageList, itemDialogManager, this)));

        // Show the messages in a dialog.
        itemDialogManager.showDialog(this,
                "J42DI0268",
                childLayout,
                75,
                50,
                new CancelableDialogCallback(itemDialogManager, new DevMessagesDismissTask(this, itemDialogManager)));
    }

}
