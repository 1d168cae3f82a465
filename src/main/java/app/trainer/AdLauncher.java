/*
 * Keeps one launcher per app-data object and routes showAd to HintManager, which is handed the
 * hint's ids and the action to run.
 */
package app.trainer;

import android.app.Activity;

import app.dialog.HintManager;

import com.symevex.tools.morsecodetrainer.ApplicationMain_DATA;

/**
 * Shows a control's hint when it is due and then runs the control's action.
 */
public class AdLauncher {
    /**
     * Shared across callers; getInstance rebuilds it when the app data changes.
     */
    public static AdLauncher instance;
    public final ApplicationMain_DATA appData;

    public AdLauncher(ApplicationMain_DATA appData) {
        this.appData = appData;
    }

    public static AdLauncher getInstance(ApplicationMain_DATA appData) {
        // Compared by reference: a different app-data object replaces the shared instance.
        if (instance == null || instance.appData != appData) {
            instance = new AdLauncher(appData);
        }
        return instance;
    }

    public void showAd(Activity activity, int hintId, int titleId, int textId, Runnable action) {
        HintManager.getInstance().showHint(activity, appData, hintId, titleId, textId, null, 0, action);
    }
}
