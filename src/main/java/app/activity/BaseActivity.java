/*
 * Provides an abstract activity base that logs most lifecycle callbacks with a per-instance
 * number, records them as analytics events, and passes start, resume, pause, stop and destroy on
 * to a list of controller objects in registration order. onCreate registers the standard
 * controllers, binds the shared application data, optionally reads the activity's private
 * serialized data, schedules a delayed network-dependent data update, and creates notification
 * channels. The nested ActivityHelper carries the shared data and gives subclasses content setup,
 * toolbar lookup, theme application and a missing-handler dialog. Shared data is saved in onPause
 * and onStop, and the restoreNeeded flag makes onRestart or onResume reload it at most once after
 * each pause. A static table of symbol strings is built when the class loads.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.math.MathUtils;
import app.support.LogSupport;
import app.ui.button.StyledButton;
import app.common.LogMessage;
import app.common.ResultCallback;
import core.ThreadConfig;
import app.data.hits.HitType;
import app.dialog.CommonDataUpdater;
import app.dialog.DialogManager;
import app.dialog.EventStats;
import app.dialog.LocalizedResources;
import lib.common.StatsUpdater;
import app.ui.AnimationController;
import app.ui.ControllerLifecycle;
import app.ui.ToolbarMenuItem;
import lib.firebase.FirebaseController;
import lib.firebase.FirebaseHelper;
import app.logging.Logger;
import lib.util.Controller24;
import lib.util.CpuMonitor;
import app.morse.ui.DialogHelper;
import app.morse.ui.IntentLauncher;
import app.morse.ui.ThemeColors;
import lib.common.thread.ThreadUtils;
import app.morse.ui.TonePlayer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.symevex.android42.activity.J42Data_Activity;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base activity of the application. It logs the lifecycle events, keeps the
 * application data in sync and forwards the lifecycle to the registered
 * controllers.
 */
public abstract class BaseActivity extends ActivityBase {
    /**
     * Static, so one flag covers every instance in the process. The first delayed update callback
     * in onCreate that finds it true clears it and schedules the updaters, so later activities
     * take the EVENT_SKIP_5SEC_15SEC branch instead.
     */
    public static boolean firstRun = true;

    // restoreNeeded indicates that the Application data must be restored
    // in onRestart() or onResume() after onPause().
    public boolean restoreNeeded = true;

    /**
     * The activity itself, held in a final field so the anonymous callback in onCreate can read it
     * as BaseActivity.this.context when it runs later.
     */
    public final Context context = this;

    /**
     * Holds the toolbar passed to setSupportActionBar or the first Toolbar matched by findToolbar;
     * it stays null until one of those runs.
     */
    public Toolbar toolbar = null;

    /**
     * instanceCounter is a non persisted counter used for tracking and logging.
     */
    public static int instanceCounter = 0;

    /**
     * instanceId is a non persisted number to track activities when multiple
     * instances are allowed or in the debugger. The number is never reused.
     */
    public int instanceId = 0;

    /**
     * Null until onCreate assigns it, which happens after controller registration and the private
     * data restore. Every callback that logs an event dereferences it, so those callbacks rely on
     * onCreate having reached that point.
     */
    public EventStats eventLogger = null;

    /**
     * Copied from helper.appData in onCreate and passed as the data argument to every event this
     * class logs.
     */
    public J42ApplicationMain_DATA appData = null;
    /**
     * Taken at construction, replaced at the end of each onResume and again in onPause. Each
     * EVENT_CPU bucket therefore measures the span from the last resume to the pause.
     */
    public CpuMonitor.CpuSample cpuSample = CpuMonitor.sample();
    /**
     * Set at the start of onCreate and cleared in onAttachedToWindow, so the EVENT_CPU_INIT bucket
     * is logged once per instance and spans creation up to window attachment.
     */
    public CpuMonitor.CpuSample pendingCpuSample = null;
    /**
     * Both flags are written by setupContent. darkGradient receives the isLightBackground argument
     * unchanged, and noBackground is true when no background drawable was given.
     */
    public boolean darkGradient = false;
    public boolean noBackground = false;

    /**
     * controllers are configured in each Activity that extends BaseActivity.
     * A controller is added using helper.addController(), which calls
     * controller.onAdded(). Activity.onStart(), onResume(), onPause(),
     * onStop() and onDestroy() trigger the matching methods in the
     * registered controllers.
     */
    public List<ControllerLifecycle> controllers
            = new ArrayList<ControllerLifecycle>();

    public final LocalizedResources settings
            = LocalizedResources.getInstance();

    /**
     * helper holds the activity and application data of this activity and
     * exposes methods that are used by the extending activities.
     */
    public BaseActivity.ActivityHelper helper = new BaseActivity.ActivityHelper(this);

    /**
     * isRestoringData controls whether onCreate reads, and onPause writes, the activity's private
     * data object. moduleId is handed to the two background updaters scheduled from onCreate.
     */
    public final boolean isRestoringData;
    public final int moduleId;

    /**
     * Construct the base activity for the application.
     * @param isRestoringData if true private data is restored during onCreate().
     */
    public BaseActivity (boolean isRestoringData, int moduleId, boolean observeAppData,
                         boolean showSnackBar, boolean debuggable) {
        // The three flags go straight to ActivityBase. instanceId takes the pre-incremented static
        // counter, so the first activity created in the process gets 1, the next 2, and numbers do
        // not repeat while the process lives.
        super(observeAppData, showSnackBar, debuggable);
        System.currentTimeMillis();
        this.isRestoringData = isRestoringData;
        this.moduleId = moduleId;
        this.instanceId = ++instanceCounter;
        // A moduleId of 1 only produces an error log line; construction continues normally.
        if (moduleId == 1) {
            LogSupport.logError("Version 1 not supported. Bump the version.");
        }
    }

    /**
     * Records the toolbar before handing it to the AppCompat delegate, so the toolbar field and
     * the support action bar refer to the same view.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
        AppCompatDelegate delegate = getDelegate();
        delegate.setSupportActionBar(toolbar);
    }

    /**
     * Sets the content view of the activity without the warning logged by
     * setContentView(View).
     */
    public static void setContentViewOf(BaseActivity activity, View view) {
        // Routes through the private superSetContentView, so ActivityBase sets the content without
        // passing through this class's setContentView(View) override and its error log.
        activity.superSetContentView(view);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
    }

    /**
     * ActivityHelper holds the activity and application data of an activity
     * and exposes methods used by the extending activities.
     */
    public static class ActivityHelper extends ActivityHelperBase {
        // Number of activities between onStart() and onStop().
        public static int startedCount;
        /**
         * Counts the Toolbar views matched by findToolbar on this helper. Only the match that
         * finds it at 0 becomes the support action bar.
         */
        public int toolbarCount;
        /**
         * activityData is filled by onCreate only when isRestoringData is true, and it is the
         * object onPause saves. appData is filled in onCreate from AppDataAccess.getAppData.
         */
        public J42Data_Activity activityData = null;
        public J42ApplicationMain_DATA appData = null;
        public BaseActivity activity;
        public final LocalizedResources settings;

        /**
         * Private, so helpers are created only inside BaseActivity, through its helper field
         * initializer; each helper is bound to the one activity passed here.
         */
        private ActivityHelper (BaseActivity activity) {
            super(activity);
            this.activity = activity;
            settings = LocalizedResources.getInstance();
        }

        /**
         * With refresh set, the other arguments are ignored and the activity is recreated, so
         * every view is rebuilt; Thread.dumpStack first prints the calling stack to standard
         * error. Otherwise the colors and the callback are applied in place to the content root.
         */
        public void applyColorTheme
                (
                        boolean refresh,
                        boolean forPrintScreen,
                        boolean darkGradient,
                        ThemeColors.Callback callback) {
            if (refresh) {
                Thread.dumpStack();
                activity.recreate();
            } else {
                // A missing content root means nothing is applied. Any Throwable raised by
                // ThemeColors is reported and not rethrown, so a color failure never ends the
                // caller.
                ViewGroup activityView = activity.findViewById(android.R.id.content);
                if (activityView != null) {
                    try {
                        ThemeColors.applyColors(activity, activityView, forPrintScreen, darkGradient, callback);
                    } catch (Throwable e) {
                        Logger.reportCrash(new LogMessage("J42UC1250E: Apply color failure.", e));
                    }
                }
            }
        }

        /**
         * Show dialog for missing action handler.
         */
        public void showMissingHandlerDialog
                (
                        Activity activity, String handlerName,
                        ToolbarMenuItem toolbarMenuItem) {
            // The message is the localized missing-handler text followed by the menu item's title
            // in parentheses. For example, an item titled Share adds " (Share)". With no item, no
            // menu item or no title, the suffix stays empty.
            Logger.logLine
                    ("J42AM2020D: Handler not found. Request:" + handlerName);
            String itemName = "";

            ToolbarMenuItem item = toolbarMenuItem;
            if (item != null) {
                MenuItem menuItem = item.menuItem;
                if (menuItem != null && menuItem.getTitle() != null) {
                    itemName = LogSupport.newBuilder(" (").append(menuItem.getTitle().toString()).append(")").toString();
                }
            }
            String title = settings.getString(R.string.app_text_missing_action_handler_title);
            String message
                    = settings.getString(R.string.app_text_missing_action_handler_text) + itemName;
            String ok = settings.getString(R.string.app_text_okay);
            StyledButton posButton = new StyledButton(activity, ok, null);

            DialogManager dialogManager = new DialogManager();

            // The callback dismisses the dialog for every button result, so the dialog only
            // informs and offers no choice.
            dialogManager.showTextDialog
                    (activity,
                            "J42AM1819D", title, message, new DialogManager.DialogCallback() {
                                @Override
                                public void onResult
                                        (DialogManager dialog,
                                         DialogInterface dialogInterface, DialogManager.DialogCallback.ButtonResult which) {
                                    dialog.dismiss();
                                }
                            });

            // Audible alert
            IntentLauncher.stopTones();
            try {
                // Volume is 50 on the 0 to 100 scale of the music stream, and the tone lasts 1200
                // ms; the generator is released once it has ended. If the generator cannot be
                // created, the error is reported and the dialog stays shown.
                ToneGenerator tone
                        = new ToneGenerator
                        (AudioManager.STREAM_MUSIC, 50);
                tone.startTone
                        (ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 1200);
                // The release is scheduled 1500 ms after the start, which is 300 ms after the 1200
                // ms tone has finished.
                ThreadUtils.runDelayed(1500L, tone::release);
            } catch (Exception e) {
                Logger.reportCrash(e);
            }
        }

        /**
         * Logs a user event for the activity.
         */
        @Deprecated
        public void logEvent(String eventName) {
            // Passes the helper's appData. After onCreate this is the same reference the activity
            // holds in its own appData field.
            activity.eventLogger.logEvent
                    (activity, appData, eventName);
        }

        /**
         * addController() registers a controller and initializes it.
         * @param controller is the controller to be registered.
         */
        public void addController(ControllerLifecycle controller) {
            // Duplicates are found by comparing fully qualified class names, so two instances of
            // one controller class match while different classes never do. A duplicate is reported
            // by its simple name and is still appended, so its onAdded runs and it receives every
            // later lifecycle call alongside the first instance.
            for (ControllerLifecycle existing : activity.controllers) {
                String existingName = existing.getClass().getName();
                String newName = controller.getClass().getName();

                if (existingName.equals(newName)) {
                    Logger.reportCrash(new LogMessage
                            (LogSupport.newBuilder("J42AM2334E: Duplicate controller")
                                    .append(existing.getClass().getSimpleName()).toString()));
                }
            }
            // The list keeps registration order, and the loops in onStart, onResume, onPause,
            // onStop and onDestroy notify controllers in that order.
            activity.controllers.add(controller);
            controller.onAdded();
        }

        /**
         * Method setupContent() sets the content view, applies the window
         * background and the theme colors.
         */
        public View setupContent
                (Bundle savedInstanceState, View content, boolean withToolbar,
                 ThreadConfig config, boolean isLightBackground,
                 Drawable backgroundDrawable) {

            // A null drawable marks the activity as having no background and leaves the window
            // untouched. Otherwise the status and navigation bars are made transparent and the
            // drawable is set on the decor view, so it shows behind both bars.
            final boolean noBackground = (backgroundDrawable == null);

            activity.noBackground = noBackground;
            activity.darkGradient = isLightBackground;
            if (noBackground != true) {
                Window window = activity.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
                window = activity.getWindow();
                window.setNavigationBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
                window = activity.getWindow();
                View decorView = window.getDecorView();
                decorView.setBackground(backgroundDrawable);
            }
            // With null content nothing else is done and null is returned.
            if (content != null) {
                try {
                    BaseActivity.setContentViewOf(activity, content);

                    // Colors are set up only when the helper's appData is present, which onCreate
                    // provides. A call made before that point sets the content view without any
                    // theming.
                    J42ApplicationMain_DATA data = appData;
                    if (data != null) {
                        // For layouts with a toolbar, ThemeColors is reinitialised with the stored
                        // color index and gradient flag before apply reads them.
                        if (withToolbar) {
                            int currentColorIndex = data.getColorIndex(activity);
                            ThemeColors.init();
                            ThemeColors.currentColorIndex = currentColorIndex;
                            ThemeColors.darkGradient = appData.getColorIsDarkGradient(activity);
                        }

                        // Thread mode ordinal: 0 applies the colors now on the main thread,
                        // 1 posts them to the view, 4 skips them.
                        switch (config.threadMode.ordinal()) {
                            case 0:
                                // Mode 0 requires the main thread. When called from another thread
                                // the colors are not applied and the situation is reported
                                // instead.
                                if (ThreadUtils.isMainThread()) {
                                    ThemeColors.apply
                                            (
                                                    activity,
                                                    content,
                                                    isLightBackground, noBackground
                                            );
                                } else {
                                    Logger.reportCrash(new LogMessage
                                            ("J4AM21438E: Not Main Looper"));
                                }
                                break;
                            case 1:
                                // Mode 1 defers apply until the view's message queue runs the
                                // posted runnable, so it also works when setupContent is called
                                // off the main thread.
                                content.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ThemeColors.apply
                                        (
                                                activity,
                                                content,
                                                isLightBackground,
                                                noBackground
                                        );
                                    }
                                });
                                break;
                            case 4:
                                break;
                            // Ordinals 2 and 3, and any above 4, end up here; they are reported
                            // and no colors are applied.
                            default:
                                Logger.reportCrash(new LogMessage
                                        ("J4AM21438E: Invalid ThreadMode."));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from setting the content or applying colors is reported and
                    // swallowed, and the content is returned regardless.
                    Logger.reportCrash(e);
                }
            }
            return content;
        }

        /**
         * findToolbar() finds the view and, if it is the first Toolbar found,
         * sets it as the support action bar.
         */
        public ViewGroup findToolbar(int toolbarId) {
            // The cast to ViewGroup throws ClassCastException if the id names a plain View. A
            // missing id yields null, which is returned as is, and only Toolbar instances change
            // any state.
            ViewGroup toolbarView = (ViewGroup) activity.findViewById(toolbarId);

            if ((toolbarView != null) && (toolbarView instanceof Toolbar)) {
                Toolbar foundToolbar = (Toolbar) toolbarView;

                // The first Toolbar is set on the delegate directly rather than through the
                // setSupportActionBar override, so the activity's toolbar field is assigned here
                // by hand. Later matches, such as a second call with another id once toolbarCount
                // is 1, only receive layout params.
                if (toolbarCount == 0) {
                    activity.toolbar = foundToolbar;
                    AppCompatDelegate delegate = activity.getDelegate();
                    delegate.setSupportActionBar(foundToolbar);

                    // A toolbar without layout params gets MATCH_PARENT width and WRAP_CONTENT
                    // height, so it has a size rule even before a parent assigns one.
                    if (toolbarView.getLayoutParams() == null) {
                        toolbarView.setLayoutParams
                                (
                                        new ViewGroup.LayoutParams
                                                (ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    if (toolbarView.getLayoutParams() == null) {
                        toolbarView.setLayoutParams
                                (
                                        new ViewGroup.LayoutParams
                                                (ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                toolbarCount++;
            }
            return toolbarView;
        }
    } // BaseActivity.ActivityHelper

    /**
     * Derived classes must return the event name.
     */
    public abstract String getEventName();

    @Override
    public void onActivityResult
            (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @CallSuper
    public SharedPreferences getSharedPreferences(String name, int mode) {
        SharedPreferences preferences
                = super.getSharedPreferences(name, mode);
        if (preferences != null) {
            preferences.getAll().keySet();
        }
        return preferences;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on the first window attachment after onCreate. The CPU difference since creation is
        // mapped from 0..100 onto 0..20, truncated to an int, then multiplied by 5 to give a
        // bucket 5 wide. A mapped value of 7.6 gives index 35 and the string "35-40"; a mapped 0
        // gives "00-05" because %02d pads to two digits.
        if (pendingCpuSample != null) {
            int cpuIndex = 0;
            CpuMonitor.CpuSample currentSample = CpuMonitor.sample();
            cpuIndex =
                    (int) MathUtils.mapRange
                            (pendingCpuSample.diff(currentSample),
                                    0d, 100d, 0d, 20d) * 5;
            pendingCpuSample = currentSample;
            String cpuString = String.format
                    (Locale.US, "%02d-%02d", cpuIndex, cpuIndex + 5
                    );
            eventLogger.addDebugString
                    (appData,
                            "EVENT_CPU_INIT", cpuString);
            // Clearing the pending sample makes any later attachment of the same instance skip
            // this measurement.
            pendingCpuSample = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Records ON_BACK_PRESS, lets the superclass handle back, and then also calls the
        // superclass finishAfterTransition.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM1047D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_BACK_PRESS:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_BACK_PRESS"
                );
        super.onBackPressed();
        super.finishAfterTransition();
    }

    @Override
    @CallSuper
    public void onConfigurationChanged(Configuration newConfig) {
        // The event is recorded before the superclass applies the new configuration.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM1210D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_CONFIG_CHANGE:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context,
                        appData,
                        "ON_CONFIG_CHANGED"
                );
        super.onConfigurationChanged(newConfig);
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        // Sampled before any other work, so the init CPU bucket includes everything onCreate and
        // the view setup do up to window attachment.
        pendingCpuSample = CpuMonitor.sample();
        LocalizedResources.getInstance().init(this);
        StringBuilder debugMessage = new StringBuilder();
        debugMessage.append("J42AM0366D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_CREATE:");
        LogSupport.logLine(debugMessage, instanceId);
        super.onCreate(savedInstanceState);

        // Controller24 is registered only on API 24 and higher. It is added first, so on those
        // devices it is notified ahead of the other controllers in every lifecycle loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            helper.addController(new Controller24());
        }

        helper.addController(new IntentLauncher());
        helper.addController(new ThemeColors());
        helper.addController(new AnimationController());
        helper.addController(new DialogHelper());
        helper.addController(new TonePlayer());

        // The Firebase controller is added only when FirebaseHelper reports availability. If it is
        // unavailable, or the check throws, the activity continues without it and the case is
        // reported.
        try {
            if (FirebaseHelper.isAvailable(this, HitType.DEFAULT)) {
                FirebaseController controller
                        = new FirebaseController(getEventName());
                helper.addController(controller);
            } else {
                Logger.reportCrash(new LogMessage
                        ("J42AM0414D: FireBase core exception."));
            }
        } catch (Exception e) {
            LogSupport.reportCrash("J42AM0417D: FireBase core exception.", e);
        }
        // The shared data comes from the Application through AppDataAccess and is stored on both
        // the helper and the activity. restoreNeeded starts false because the data has just been
        // obtained and needs no reload before the first pause.
        helper.appData =
                AppDataAccess.getAppData(this.getApplication());

        appData = helper.appData;
        restoreNeeded = false;
        // The private data is read with IntentLauncher.readSerializable from the object
        // getActivityData returns. A null result or an anonymous subclass throws LogMessage out of
        // onCreate; anonymous subclasses hold a reference to their enclosing instance.
        if (isRestoringData) {
            StringBuilder restoreMessage = LogSupport.newBuilder("J42AM1215D: ");
            LogSupport.appendEventName(this, restoreMessage, " ACTIVITY_DATA_RESTORE:");
            Logger.logLine(restoreMessage.append(instanceId).toString());
            J42Data_Activity activityData
                    = (J42Data_Activity)
                    IntentLauncher.readSerializable
                            (this, getActivityData());
            if (activityData == null) {
                throw new LogMessage("J42AM1360E: ACTIVITY_PRIVATE can not be null.");
            }
            if (activityData.getClass().isAnonymousClass()) {
                throw new LogMessage("J42AM1364E: ACTIVITY_PRIVATE can not be anonymous.");
            }
            helper.activityData = activityData;
            // Each successful restore raises the object's size value by one, using its own getter
            // and setter.
            activityData.setSize(activityData.getSize() + 1);
        }
        // From here on eventLogger is usable. The ON_CREATE count of 1 is the first event this
        // instance records.
        eventLogger = EventStats.getInstance();
        eventLogger.logEventCount(this, appData,
                "ON_CREATE", 1L);

        this.getPackageName();
        // Analytics collection is switched on each time an activity is created.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        boolean noAuth = FirebaseController.noAuth;
        if (!noAuth) {

            ResultCallback updateCallback = new ResultCallback() {
                @Override
                public Object onResult(Object result) {
                    // The delayed result is cast to Boolean, so a null or non-Boolean value makes
                    // the cast or the unboxing throw. A true result with firstRun still set
                    // schedules both updaters, a true result afterwards logs
                    // EVENT_SKIP_5SEC_15SEC, and false logs EVENT_NO_NETWORK and skips the update.
                    if ((Boolean) result) {
                        if (firstRun) {
                            firstRun = false;
                            // The helper and its appData are checked because the callback runs
                            // later and reads the activity's fields at that moment. If either is
                            // null, control falls through to the report below after firstRun has
                            // already been cleared.
                            ActivityHelper activityHelper = BaseActivity.this.helper;
                            if (activityHelper != null) {
                                J42ApplicationMain_DATA appData
                                        = activityHelper.appData;
                                if (appData != null) {
                                    EventStats eventLogger
                                            = BaseActivity.this.eventLogger;
                                    Context context = BaseActivity.this.context;
                                    String eventName = BaseActivity.this.getEventName();
                                    int moduleId = BaseActivity.this.moduleId;
                                    IntentLauncher.runDelayed(context, "J42HA0185", true,
                                            new StatsUpdater
                                                    (eventLogger, appData, context, eventName, moduleId));

                                    // The fields are read again for the second updater, so each
                                    // updater receives the values current at the moment it is
                                    // scheduled.
                                    eventLogger = BaseActivity.this.eventLogger;
                                    context = BaseActivity.this.context;
                                    appData = BaseActivity.this.helper.appData;
                                    eventName = BaseActivity.this.getEventName();
                                    moduleId = BaseActivity.this.moduleId;
                                    IntentLauncher.runDelayed(context, "J42HA0266", true,
                                            new CommonDataUpdater(eventLogger, appData, context, eventName, moduleId));

                                    // Once both updaters are scheduled the callback returns at
                                    // once. The crash report below is reached only when the helper
                                    // or its appData is null.
                                    return null;
                                }
                            }
                            Logger.reportCrash(new LogMessage
                                    (LogSupport.newBuilder("J42AM0618E: ").append(BaseActivity.this.helper).toString()));
                        } else {
                            BaseActivity.this.eventLogger.logEvent(BaseActivity.this.context, BaseActivity.this.appData,
                                    "EVENT_SKIP_5SEC_15SEC"
                            );
                        }
                    } else {
                        BaseActivity.this.eventLogger.logEvent(BaseActivity.this.context, BaseActivity.this.appData,
                                "EVENT_NO_NETWORK"
                        );
                        Logger.logLine("J42AM0570D: Skip DB update. No network.");
                    }
                    return null; // Return null for void actions
                }
            };
            // The network-dependent decision runs through IntentLauncher.runDelayed, so onCreate
            // finishes without waiting for it.
            IntentLauncher.runDelayed(this, "J42AM0544", true, updateCallback);
        } else {
            // Without Firebase authentication no update is scheduled and only this event is
            // recorded.
            eventLogger.logEvent(context, appData,
                    "EVENT_NO_FIREBASE_AUTH"
            );
        }
        // On API 26 and higher, a channel group and two channels are registered on every onCreate,
        // with their IDs taken from string resources. The default channel uses IMPORTANCE_DEFAULT;
        // the debug channel uses IMPORTANCE_NONE, so notifications posted to it are not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager
                    = getSystemService(NotificationManager.class);

            if (notificationManager != null) {
                String groupId = getString(R.string.notificationId_GROUP);
                NotificationChannelGroup group
                        = new NotificationChannelGroup
                        (groupId, "Example Notification Group");
                notificationManager.createNotificationChannelGroup(group);

                String channelName = getString(R.string.notificationId_DEFAULT);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                String description = "J42AM0406I: Default notifications.";
                NotificationChannel channelInfo
                        = new NotificationChannel
                        (channelName, "J42AM0406I: Default", importance);
                channelInfo.setDescription(description);
                notificationManager.createNotificationChannel(channelInfo);

                NotificationChannel channelDebug;
                channelName = getString(R.string.notificationId_DEBUG);
                importance = NotificationManager.IMPORTANCE_NONE;
                description = "J42AM0412I: Debug Notifications.";
                channelDebug
                        = new NotificationChannel
                        (channelName, "J42AM0412I: Debug", importance);
                channelDebug.setDescription(description);
                notificationManager.createNotificationChannel(channelDebug);
            }
        }
    }

    /**
     * The array has six slots and the static block fills exactly six, leaving symbolIndex at 6. A
     * seventh assignment would throw ArrayIndexOutOfBoundsException and the class would fail to
     * initialise.
     */
    public static String[] symbolTable = new String[6];
    public static int symbolIndex = 0;

    static {
        new ArrayList<>();
        // Filling starts at 0, so each entry's position is its fill order: 0 and 1 hold the domino
        // sets, 2 chess, 3 dice, 4 card suits and 5 fruit.
        symbolIndex = 0;

        // Domino tiles, vertical
        symbolTable[symbolIndex++] =
                "\uD83C\uDC63"
                        + "\uD83C\uDC64"
                        + "\uD83C\uDC65"
                        + "\uD83C\uDC66"
                        + "\uD83C\uDC67"
                        + "\uD83C\uDC68"
                        + "\uD83C\uDC69"
                        + "\uD83C\uDC6A"
                        + "\uD83C\uDC6B"
                        + "\uD83C\uDC6C"
                        + "\uD83C\uDC6D"
                        + "\uD83C\uDC6E"
                        + "\uD83C\uDC6F"
                        + "\uD83C\uDC70"
                        + "\uD83C\uDC71"
                        + "\uD83C\uDC72"
                        + "\uD83C\uDC73"
                        + "\uD83C\uDC74"
                        + "\uD83C\uDC75"
                        + "\uD83C\uDC76"
                        + "\uD83C\uDC77"
                        + "\uD83C\uDC78"
                        + "\uD83C\uDC79"
                        + "\uD83C\uDC7A"
                        + "\uD83C\uDC7B"
                        + "\uD83C\uDC7C"
                        + "\uD83C\uDC7D"
                        + "\uD83C\uDC7E"
                        + "\uD83C\uDC7F"
                        + "\uD83C\uDC80"
                        + "\uD83C\uDC81"
                        + "\uD83C\uDC82"
                        + "\uD83C\uDC83"
                        + "\uD83C\uDC84"
                        + "\uD83C\uDC85"
                        + "\uD83C\uDC86"
                        + "\uD83C\uDC87"
                        + "\uD83C\uDC88"
                        + "\uD83C\uDC89"
                        + "\uD83C\uDC8A"
                        + "\uD83C\uDC8B"
                        + "\uD83C\uDC8C"
                        + "\uD83C\uDC8D"
                        + "\uD83C\uDC8E"
                        + "\uD83C\uDC8F"
                        + "\uD83C\uDC90"
                        + "\uD83C\uDC91"
                        + "\uD83C\uDC92"
                        + "\uD83C\uDC93";

        // Domino tiles, horizontal
        symbolTable[symbolIndex++] =
                "\uD83C\uDC31"
                        + "\uD83C\uDC32"
                        + "\uD83C\uDC33"
                        + "\uD83C\uDC34"
                        + "\uD83C\uDC35"
                        + "\uD83C\uDC36"
                        + "\uD83C\uDC37"
                        + "\uD83C\uDC38"
                        + "\uD83C\uDC39"
                        + "\uD83C\uDC3A"
                        + "\uD83C\uDC3B"
                        + "\uD83C\uDC3C"
                        + "\uD83C\uDC3D"
                        + "\uD83C\uDC3E"
                        + "\uD83C\uDC3F"
                        + "\uD83C\uDC40"
                        + "\uD83C\uDC41"
                        + "\uD83C\uDC42"
                        + "\uD83C\uDC43"
                        + "\uD83C\uDC44"
                        + "\uD83C\uDC45"
                        + "\uD83C\uDC46"
                        + "\uD83C\uDC47"
                        + "\uD83C\uDC48"
                        + "\uD83C\uDC49"
                        + "\uD83C\uDC4A"
                        + "\uD83C\uDC4B"
                        + "\uD83C\uDC4C"
                        + "\uD83C\uDC4D"
                        + "\uD83C\uDC4E"
                        + "\uD83C\uDC4F"
                        + "\uD83C\uDC50"
                        + "\uD83C\uDC51"
                        + "\uD83C\uDC52"
                        + "\uD83C\uDC53"
                        + "\uD83C\uDC54"
                        + "\uD83C\uDC55"
                        + "\uD83C\uDC56"
                        + "\uD83C\uDC57"
                        + "\uD83C\uDC58"
                        + "\uD83C\uDC59"
                        + "\uD83C\uDC5A"
                        + "\uD83C\uDC5B"
                        + "\uD83C\uDC5C"
                        + "\uD83C\uDC5D"
                        + "\uD83C\uDC5E"
                        + "\uD83C\uDC5F"
                        + "\uD83C\uDC60"
                        + "\uD83C\uDC61";

        // Each chess symbol is a single escape, so this string has 12 chars for 12 symbols, and a
        // char index equals a symbol index.
        symbolTable[symbolIndex++] =
                "\u265A" // BLACK CHESS KING U+265A
                        + "\u265B" // BLACK CHESS QUEEN U+265B
                        + "\u265C" // BLACK CHESS ROOK U+265C
                        + "\u265D" // BLACK CHESS BISHOP U+265D
                        + "\u265E" // BLACK CHESS KNIGHT U+265E
                        + "\u265F" // BLACK CHESS PAWN U+265F
                        + "\u2654" // WHITE CHESS KING U+2654
                        + "\u2655" // WHITE CHESS QUEEN U+2655
                        + "\u2656" // WHITE CHESS ROOK U+2656
                        + "\u2657" // WHITE CHESS BISHOP U+2657
                        + "\u2658" // WHITE CHESS KNIGHT U+2658
                        + "\u2659"; // WHITE CHESS PAWN U+2659

        // The first symbol is written as two escapes and each die face as one. length() therefore
        // returns 8, while iterating by code point yields 7 symbols.
        symbolTable[symbolIndex++] =
                "\uD83C\uDFB2" // GAME DIE U+1F3B2
                        + "\u2680" // DIE FACE-1
                        + "\u2681" // DIE FACE-2
                        + "\u2682" // DIE FACE-3
                        + "\u2683" // DIE FACE-4
                        + "\u2684" // DIE FACE-5
                        + "\u2685"; // DIE FACE-6
        // Each suit is a single escape, so 8 chars hold 8 symbols.
        symbolTable[symbolIndex++] =
                "\u2660" // Black spade
                        + "\u2663" // Black club
                        + "\u2665" // Black heart
                        + "\u2666" // Black diamond
                        + "\u2664" // White spade
                        + "\u2667" // White club
                        + "\u2661" // White heart
                        + "\u2662"; // White diamond

        // Every fruit is written as two escapes, so the 16 fruits take 32 chars. Picking the n-th
        // fruit means starting at char 2n, not char n.
        symbolTable[symbolIndex++] =
                "\uD83C\uDF47" // Grapes
                        + "\uD83C\uDF51" // Peach
                        + "\uD83C\uDF52" // Cherries
                        + "\uD83C\uDF53" // Strawberry
                        + "\uD83E\uDD5D" // Kiwi
                        + "\uD83C\uDF49" // Watermelon
                        + "\uD83C\uDF48" // Melon
                        + "\uD83C\uDF4A" // Tangerine
                        + "\uD83C\uDF4B" // Lemon
                        + "\uD83C\uDF4C" // Banana
                        + "\uD83C\uDF4D" // Pineapple
                        + "\uD83E\uDD6D" // Mango
                        + "\uD83E\uDD65" // Coconut
                        + "\uD83C\uDF4E" // Apple
                        + "\uD83C\uDF4F" // Green Apple
                        + "\uD83C\uDF50"; // Pear
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Controllers are destroyed in registration order before the superclass onDestroy. The
        // list is then cleared, so any later lifecycle call on this instance reaches no
        // controller.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0726D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_DESTROY:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_DESTROY"
                );

        for (ControllerLifecycle c : controllers) {
            c.onDestroy();
        }
        controllers.clear();

        super.onDestroy();
    }

    /**
     * Lets the window extend into the display cutout area where supported.
     */
    @Override
    @CallSuper
    public final void onEnterAnimationComplete() {
        // Declared final, so subclasses cannot replace it. On API 28 and higher the window's
        // cutout mode is switched to short edges once the enter animation completes; the "/1" in
        // the log is that constant's value. Below API 28, or without a window or attributes, only
        // a log line is written.
        super.onEnterAnimationComplete();
        ActivityHelper activityHelper = helper;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (activityHelper.activity.getWindow() != null
                    && activityHelper.activity.getWindow().getAttributes() != null) {
                WindowManager.LayoutParams attributes = activityHelper.activity.getWindow().getAttributes();
                if (attributes != null) {
                    int oldMode = attributes.layoutInDisplayCutoutMode;
                    attributes.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    Logger.logLine("J42AM1848D: LayoutInDisplayCutoutMode. Old/New mode:" + oldMode
                            + "/1");
                    activityHelper.activity.getWindow().setAttributes(attributes);
                } else {
                    Logger.logLine("J42AM1850D: NotchSupport not available.");
                }
            } else {
                Logger.logLine("J42AM1854D: NotchSupport not available.");
            }
        } else {
            Logger.logLine("J42AM1857D: NotchSupport not available.");
        }
    }

    @Override
    public void onLowMemory() {
        // The event is recorded before the superclass handles the low-memory signal.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0747D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_LOW_MEMORY:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_LOW_MEMORY"
                );
        super.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    @CallSuper
    public void onPause() {
        // The order of steps is log, superclass, controllers, skipped-exception count, CPU bucket,
        // private data save, shared data save, and finally the restore flag. Controllers are
        // paused after the superclass, not before it.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0964D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_PAUSE:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_PAUSE"
                );

        super.onPause();

        for (ControllerLifecycle c : controllers) {
            c.onPause(this);
        }

        // Logger.skippedCount is static, so the logged count covers every activity since the
        // previous reset. Three skipped exceptions log 3, and the next pause counts again from 0.
        int skippedCount
                = Logger.skippedCount;
        Logger.skippedCount = 0;
        eventLogger.logEventCount
                (
                        context, appData,
                        "EVENT_SKIPPED_EXCEPTION",
                        skippedCount
                );
        // Uses the same bucket formula as onAttachedToWindow, over the span since the last
        // onResume. cpuSample then holds the pause time until onResume replaces it.
        int cpuIndex = 0;
        final CpuMonitor.CpuSample currentSample = CpuMonitor.sample();
        cpuIndex = (int) MathUtils.mapRange
                (
                        cpuSample.diff(currentSample),
                        0.0, 100.0, 0.0, 20.0) * 5;
        cpuSample = currentSample;
        String cpuString = String.format
                (Locale.US, "%02d-%02d", cpuIndex, cpuIndex + 5
                );
        eventLogger.addDebugString(appData,
                "EVENT_CPU", cpuString);
        // The private data is saved only when it was restored in onCreate, which is when
        // helper.activityData is set. helper.appData must be non-null by now; saveState receives
        // "onPause" and the event name as labels.
        if (isRestoringData) {
            StringBuilder saveMessage = LogSupport.newBuilder("J42AM1202D: ");
            LogSupport.appendEventName(this, saveMessage, " ACTIVITY_DATA_SAVE:");
            LogSupport.logLine(saveMessage, instanceId);
            IntentLauncher.saveActivityData(this, helper.activityData);
        }
        helper.appData.saveState(this, "onPause", getEventName());

        // Application data must be restored when the activity comes back.
        restoreNeeded = true;
    }

    @Override
    @CallSuper
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Log only; the superclass then finishes post-creation.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0728D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_POST_CREATE_1:");
        LogSupport.logLine(debugMessage, instanceId);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        // The event is recorded before the superclass completes the resume.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM1010D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_POST_RESUME:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_POST_RESUME"
                );
        super.onPostResume();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @CallSuper
    public void onRestart() {
        // The restore happens before logging and before super.onRestart, and it clears the flag so
        // the following onResume does not reload again. For pause, stop, restart, resume, the data
        // is reloaded once, in onRestart.
        if (restoreNeeded) {
            helper.appData.restoreState(this, "onRestart", getEventName());
            restoreNeeded = false;
        }
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0800D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_RESTART:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_RESTART"
                );
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        // The _1 suffix marks the one-argument variant; the PersistableBundle variant uses _2 in
        // both its log line and its event name.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0894D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_RESTORE_STATE_1:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_RESTORE_INSTANCE_STATE_1"
                );
        super.onRestoreInstanceState(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onResume() {
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0993D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_RESUME:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_RESUME"
                );
        // Controllers are resumed after the superclass. The CPU baseline is then reset, so the
        // next EVENT_CPU bucket starts here.
        super.onResume();

        for (ControllerLifecycle c : controllers) {
            c.onResume(this);
        }
        cpuSample = CpuMonitor.sample();
        // Restore appData after Activity has started.
        if (restoreNeeded) {
            helper.appData.restoreState(this, "onResume", getEventName());
            restoreNeeded = false;
        }
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0860D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_SAVE_STATE_1:");
        LogSupport.logLine(debugMessage, instanceId);
        // The event is recorded before the superclass writes the state into outState.
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_SAVE_INSTANCE_STATE_1"
                );
        super.onSaveInstanceState(outState);
    }

    @Override
    @CallSuper
    public void onStart() {
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0784D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_START:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_START"
                );
        // The static count rises before super.onStart and before the controllers run. When the app
        // launches, the count goes from 0 to 1 and firstResume is true. When a second activity
        // opens, its onStart runs before the first activity's onStop, so the count goes from 1 to
        // 2 and firstResume is false.
        ActivityHelper.startedCount++;
        super.onStart();

        boolean firstResume
                = (ActivityHelper.startedCount == 1);
        for (ControllerLifecycle c : controllers) {
            c.onStart(this, firstResume);
        }
    }

    @Override
    @CallSuper
    public void onStop() {
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM1169D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_STOP:");
        LogSupport.logLine(debugMessage, instanceId);
        // The count is decremented first, and lastPause is true only when it reaches 0. This
        // happens when the last started activity stops, for example when the whole app goes to the
        // background. Unlike the other callbacks, onStop records no event.
        ActivityHelper.startedCount--;
        super.onStop();

        boolean lastPause
                = (ActivityHelper.startedCount == 0);
        for (ControllerLifecycle c : controllers) {
            c.onStop(this, lastPause);
        }
        // Save the application data held by the application.
        Application application = getApplication();
        AppDataAccess.Holder holder = null;
        // The shared data is saved only when the Application implements AppDataAccess and its
        // holder contains data; the application is used as the context. With any other Application
        // class nothing is saved here.
        if (application instanceof AppDataAccess) {
            holder = ((AppDataAccess) application).holder;
        }
        if (holder != null) {
            J42ApplicationMain_DATA appData = holder.data;
            if (appData != null) {
                IntentLauncher.saveActivityData(application, appData);
            }
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only ACTION_UP records an event. Every action, including ACTION_UP, is then passed to
        // the superclass, and its return value is returned unchanged.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                eventLogger.logEvent
                        (
                                context, appData,
                                "ON_TOUCH_EVENT_UP"
                        );
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        // The trim level appears in the log line but not in the event name, so every level is
        // counted under ON_TRIM_MEMORY.
        String eventName = getEventName();
        LogSupport.logLine
                (
                        LogSupport.newBuilder("J42AM0737D: ").append(eventName)
                                .append(" LIFECYCLE:ON_TRIM_MEMORY_(").append(level).append("):"),
                        instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_TRIM_MEMORY"
                );
        super.onTrimMemory(level);
    }

    /**
     * Sets the layout through the delegate and reports that the content is
     * to be prepared by the manager instead.
     */
    @Override
    public void setContentView(int layoutResId) {
        // The layout is inflated through the delegate and remains set. The warning is then sent
        // through reportCrash rather than a plain log.
        AppCompatDelegate delegate = getDelegate();
        delegate.setContentView(layoutResId);
        Logger.reportCrash(new LogMessage
                ("J42AM0307W: Use getJ42Manager().prepareMainView()"));
    }

    /**
     * Sets the title and logs that a theme without action bar is expected.
     */
    @Override
    public void setTitle(final int titleId) {
        // The title is still set; the error log only flags the call.
        super.setTitle(titleId);
        LogSupport.logError("Use android:theme=\"@style/AppTheme.NoActionBar\"");
    }

    @Override
    public void onResumeFragments() {
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM1144D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_RESUME_FRAGMENTS:");
        LogSupport.logLine(debugMessage, instanceId);
        super.onResumeFragments();
    }

    /**
     * Sets the content view and logs that the content is to be prepared by
     * the manager instead.
     * @param view is the view to be set as content.
     */
    @Override
    public void setContentView(View view) {
        // The view is still set before the error is logged. Subclasses can reach ActivityBase
        // without this log through setContentViewOf.
        super.setContentView(view);
        LogSupport.logError("J42AM0297W: Use getJ42Manager().prepareMainView()");
    }

    @Override
    public void onRestoreInstanceState
            (@Nullable Bundle savedInstanceState,
             @Nullable PersistableBundle persistentState) {
        // Shares its log tag with the one-argument variant; only the _2 suffix tells the two
        // apart.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0894D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_RESTORE_STATE_2:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_RESTORE_INSTANCE_STATE_2"
                );
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState
            (@NonNull Bundle outState,
             @Nullable PersistableBundle outPersistentState) {
        // Has its own log tag, and the _2 suffix separates its event from the one-argument save.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0877D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_SAVE_STATE_2:");
        LogSupport.logLine(debugMessage, instanceId);
        eventLogger.logEvent
                (
                        context, appData,
                        "ON_SAVE_INSTANCE_STATE_2"
                );
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    @CallSuper
    public void onPostCreate
            (@Nullable Bundle savedInstanceState,
             @Nullable PersistableBundle persistentState) {
        // Log only; the PersistableBundle data goes unchanged to the superclass.
        StringBuilder debugMessage = LogSupport.newBuilder("J42AM0738D: ");
        LogSupport.appendEventName(this, debugMessage, " LIFECYCLE:ON_POST_CREATE_2:");
        LogSupport.logLine(debugMessage, instanceId);
        super.onPostCreate(savedInstanceState, persistentState);
    }

    /**
     * Must return the private data of this activity, derived from
     * J42Data_Activity. It is restored in onCreate() when isRestoringData is set.
     */
    public abstract J42Data_Activity getActivityData();

    /**
     * Exists because the static setContentViewOf cannot use super. This instance method gives it
     * access to ActivityBase's setContentView(View) while bypassing this class's override.
     */
    private void superSetContentView(View view) {
        super.setContentView(view);
    }
}
