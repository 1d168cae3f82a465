/*
 * Shows and hides the system bars, the action bar and caller views for fullscreen, through
 * WindowInsetsController on API 30 and later and decor-view system UI flags below it. A toggle
 * runs protect, then protectAndHide, which picks a BarsType from the ProtectMode, orientation and
 * ScreenInfo support, stores the mode on it and schedules a ToggleBarsTask. That task's
 * FadeViewsTask calls applyWithCallback, which reaches setBarsVisible either directly or through a
 * FullscreenCallback running BarsHideTask. The static fullscreen flag is shared state:
 * applyWithCallback and applyInsets write it, and protect reads it to pick the next direction.
 */
package app.morse.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.core.FullscreenCallback;
import app.logging.Logger;
import lib.common.thread.ThreadUtils;

import java.util.Collections;
import java.util.LinkedList;

public class SystemBarsHelper {
    static {
        Collections.asLifoQueue(new LinkedList<>());
    }
    /**
     * Holds the last requested state rather than a confirmed one: applyWithCallback sets it before
     * the bars change, and applyInsets sets it again on API 30 and later.
     */
    public static boolean fullscreen = false;

    /**
     * The flags below live on the shared constant and are false unless assigned, so a change
     * affects every later use of that mode.
     */
    public enum ProtectMode {
        PROTECT_NOTHING, PROTECT_BOTH, PROTECT_PORTRAIT_NAVIGATION,
        PROTECT_PORTRAIT_STATUS, PROTECT_BOTH_STATUS, PROTECT_LANDSCAPE_STATUS,
        PROTECT_LANDSCAPE,
        PROTECT_PORTRAIT;
        /**
         * Always the constant itself, so mode.mode == X tests the same as mode == X.
         */
        public final ProtectMode mode = this;
        /**
         * When true, applyInsets leaves the status bar out of its hide mask.
         */
        public boolean landscapeLock = false;
        /**
         * When true, the navigation bar stays shown on hiding: applyInsets leaves it out of the
         * mask, and the pre-API-30 path clears the hide-navigation bit.
         */
        public boolean portraitLock = false;
        /**
         * When true, setBarsVisible leaves the action bar alone in both directions.
         */
        public boolean keepStatusBar = false;
    }

    /**
     * Flags are View.SYSTEM_UI_FLAG_* bits used below API 30; TYPE_0 toggles the window's FLAG_FULLSCREEN instead.
     */
    public enum BarsType {
        TYPE_0(false, 0),
        TYPE_1(true, 2, 4, 4096),
        TYPE_1_QUICK_EXIT(false, 2, 4, 2048),
        TYPE_2(false, 2, 4),
        TYPE_5(false, 2, 2048),
        TYPE_7(false, 2, 4096),
        TYPE_8(false, 256, 512, 1024, 2, 4, 4096),
        TYPE_A(true, 2, 4096, 1024, 4),
        TYPE_A_QUICK_EXIT(true, 2, 2048, 1024, 4),
        TYPE_B(false, 2, 4096, 1024),
        TYPE_B_QUICK_EXIT(false, 2, 2048, 1024),
        TYPE_HIDE_STATUS(false, 4, 4096),
        TYPE_HIDE_NAVIGATION(false, 2, 4096),
        TYPE_HIDE_NAVIGATION_STABLE(false, 256, 2, 4096),
        TYPE_STRETCH_LAYOUT(false, 512),
        TYPE_STRETCH_LAYOUT__HIDE_NAVIGATION__KEEP_STATUS(false, 2, 512),
        TYPE_DEBUG(false, 0, 2, 4, 2048);
        private BarsType(boolean hideActionBar, int... flags) {
            this.hideActionBar = hideActionBar;
            this.flags = flags;
        }

        /**
         * True only for TYPE_1, TYPE_A and TYPE_A_QUICK_EXIT; only these hide the action bar on
         * entry and show it on exit.
         */
        public final boolean hideActionBar;
        public final int[] flags;
        /**
         * Must be set on a type before that type is applied, since setBarsVisible and applyInsets
         * read it. Because it sits on the enum constant, the latest assignment holds for all
         * callers.
         */
        public ProtectMode protectMode;
    }
    public static int[][] systemUiFlags = new int[][] {
        {0},
        {2, 4, 4096},
        {2, 4},
        {2},
        {4},
        {2, 2048},
        {4, 4096},
        {2, 4096},
        {256, 512, 1024, 2, 4, 4096},
        {512, 1024, 256},
        {2, 4096, 1024, 4},
        {2, 4096, 1024},
        };
    /**
     * Null unless assigned. setBarsVisible receives it when applyWithCallback has no callback and
     * when BarsHideTask runs.
     */
    public static FullscreenCallback defaultCallback = null;

    /**
     * fullscreen is updated at once. With a callback nothing changes here: the callback receives a
     * BarsHideTask that makes the change when run. Without one, the change happens now.
     */
    public static void applyWithCallback(Activity activity, BarsType barsType, boolean hideAll,
            FullscreenCallback callback, View[] views) {
        fullscreen = hideAll;
        if (callback != null) {
            callback.beforeChange(hideAll, new BarsHideTask(activity, barsType, hideAll, views, callback));
        } else {
            setBarsVisible(activity, barsType, hideAll, defaultCallback, views);
        }
    }

    /**
     * Toggles the bars: if fullscreen is false, hideAll is true, and FadeViewsTask then hides the
     * bars.
     */
    public static void protect(final Activity activity, final ProtectMode mode) {

        protectAndHide(activity, !fullscreen, mode, null, null);
    }

    /**
     * The type can change only when ScreenInfo.supportsBarProtection is true. A mode covering the
     * current orientation picks TYPE_1 for PORTRAIT, LANDSCAPE and BOTH, or TYPE_B for the _STATUS
     * modes; any other case keeps TYPE_A. The four tests exclude each other, so their order does
     * not matter. Example: PROTECT_BOTH_STATUS in landscape gives TYPE_B, and PROTECT_PORTRAIT in
     * landscape gives TYPE_A.
     */
    public static void protectAndHide(final Activity activity, final boolean hideAll, 
            ProtectMode mode, FullscreenCallback callback, Runnable runnable, View... views) {
        if (mode == null) {
            mode = ProtectMode.PROTECT_NOTHING;
        }
        boolean nativePreferred = ScreenInfo.supportsBarProtection(activity);
        BarsType type = BarsType.TYPE_A;
        // TYPE_A gets the mode even when another type ends up chosen.
        type.protectMode = mode;
        if (nativePreferred && (mode.mode == ProtectMode.PROTECT_PORTRAIT || mode.mode == ProtectMode.PROTECT_BOTH)
                && !ScreenInfo.isLandscape(activity)) {
            type = BarsType.TYPE_1;
        }
        if (nativePreferred && (mode.mode == ProtectMode.PROTECT_LANDSCAPE || mode.mode == ProtectMode.PROTECT_BOTH)
                && ScreenInfo.isLandscape(activity)) {
            type = BarsType.TYPE_1;
        }
        if (nativePreferred && (mode.mode == ProtectMode.PROTECT_PORTRAIT_STATUS || mode.mode == ProtectMode.PROTECT_BOTH_STATUS)
                && !ScreenInfo.isLandscape(activity)) {
            type = BarsType.TYPE_B;
        }
        if (nativePreferred && (mode.mode == ProtectMode.PROTECT_LANDSCAPE_STATUS || mode.mode == ProtectMode.PROTECT_BOTH_STATUS)
                && ScreenInfo.isLandscape(activity)) {
            type = BarsType.TYPE_B;
        }
        // This is how the mode reaches the delayed task, which carries only the type;
        // setBarsVisible reads it back from the constant.
        type.protectMode = mode;
        // callback and runnable are not passed on to the task
        ThreadUtils.runDelayed(5L, new ToggleBarsTask(activity, hideAll, type, null, views, null));
    }

    /**
     * Both directions are bracketed by callback.beforeChange and afterChange. Hiding makes the
     * views INVISIBLE, changes the bars, then hides the action bar; showing runs in mirrored
     * order: action bar, views VISIBLE, then bars. Each element of views is dereferenced, so none
     * may be null. TYPE_0 toggles the window's FLAG_FULLSCREEN on every API level.
     */
    public static void setBarsVisible(Activity activity, BarsType barsType, boolean hideAll,
            FullscreenCallback callback, View... views) {

        if (callback != null) {
            callback.beforeChange(hideAll, null);
        }

        if (hideAll) {

            for (View view : views) {
                view.setVisibility(View.INVISIBLE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (barsType != null) {
                    switch(barsType) {
                        case TYPE_0 :
                        {
                            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            activity.getWindow().setAttributes(attrs);
                            break;
                        }
                        default :
                            applyInsets(activity, true, barsType, null);
                    }
                }
            } else {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null && barsType != null) {
                    int uiOptions = decorView.getSystemUiVisibility();
                    switch (barsType) {
                        case TYPE_0:
                            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            activity.getWindow().setAttributes(attrs);
                            break;
                        default:
                            // Flags are ORed into the current value, so bits set earlier stay set.
                            // Example: TYPE_A adds 2 | 4096 | 1024 | 4 = 5126.
                            for (int flag : barsType.flags) {
                                uiOptions |= flag;
                            }
                            // The hide-navigation bit is removed after the OR, even if it was
                            // already set before this call.
                            if (barsType.protectMode.portraitLock && (uiOptions & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                                uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                            }
                            decorView.setSystemUiVisibility(uiOptions);
                            break;
                    }
                }
            }
            if (!barsType.protectMode.keepStatusBar && activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    if (barsType.hideActionBar) {
                        actionBar.hide();
                    }
                }
            }
        } else {
            if (!barsType.protectMode.keepStatusBar && activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    if (barsType.hideActionBar) {
                        actionBar.show();
                    }
                }
            }
            for (View view : views) {
                view.setVisibility(View.VISIBLE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                switch(barsType) {
                    case TYPE_0 :
                    {
                        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        activity.getWindow().setAttributes(attrs);
                        break;
                    }
                    default :
                        applyInsets(activity, false, barsType, null);
                }
            } else {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    int uiOptions = decorView.getSystemUiVisibility();
                    switch (barsType) {
                        case TYPE_0:
                        {
                            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                            attrs.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            activity.getWindow().setAttributes(attrs);
                            break;
                        }
                        default:
                            // Clears every bit of the type, including any that were set before
                            // hiding; for example, showing TYPE_B clears 2, 4096 and 1024.
                            for (int flag : barsType.flags) {
                                uiOptions &= ~flag;
                            }
                            decorView.setSystemUiVisibility(uiOptions);
                            break;
                    }
                }
            }
        }
        if (callback != null) {
            callback.afterChange(hideAll, null);
        }
    }

    /**
     * Does nothing without a window or insets controller. btnMode is true for every mode except
     * PROTECT_NOTHING.
     */
    public static void applyInsets(Activity activity, boolean hideAll, BarsType barsType, Runnable after) {
        boolean btnMode;
        Window window = activity.getWindow();

        if (window != null) {
            WindowInsetsController windowInset = window.getInsetsController();
            if (windowInset != null) {
                windowInset.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                windowInset.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                btnMode = barsType.protectMode != ProtectMode.PROTECT_NOTHING;
                boolean nativePreferred = ScreenInfo.supportsBarProtection(activity);
                if (hideAll) {
                    fullscreen = true;
                    // The layout stays inset from the bars only when protection is supported and a
                    // protect mode is set; otherwise content draws behind them.
                    window.setDecorFitsSystemWindows(nativePreferred && btnMode);
                    // Each lock removes one bar from the mask; with both locks the mask is 0 and
                    // nothing is hidden.
                    windowInset.hide((barsType.protectMode.landscapeLock ? 0 : WindowInsets.Type.statusBars())
                            | (barsType.protectMode.portraitLock ? 0 : WindowInsets.Type.navigationBars())
                            );
                    Logger.logToStdout("qaz FULLSCREEN complete " + btnMode + " " + fullscreen);
                } else {
                    fullscreen = false;
                    // Showing ignores the locks and restores both bars and the inset layout.
                    windowInset.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()
                    );
                    window.setDecorFitsSystemWindows(true);
                }
            }
        }
    }
}
