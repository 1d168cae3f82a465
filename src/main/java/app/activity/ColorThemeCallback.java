/*
 * Runnable handed to the colour item's turn. It posts the theme change to the UI thread, so it may
 * be run from any thread.
 */
package app.activity;

import app.morse.ui.ThemeColors;
import app.ui.ToolbarMenuItem;

/**
 * Runs after the colour item turned: keeps the new theme colour in the app data (each screen
 * takes it from there), applies it to the screen, on the UI thread, and gives the item back the
 * busy value it had before the turn.
 */
public class ColorThemeCallback implements Runnable {

	public final DebugMenuActivity activity;
	public final boolean busyBefore;
	public final ToolbarMenuItem item;

	public ColorThemeCallback(DebugMenuActivity activity, boolean busyBefore, ToolbarMenuItem item) {
		this.activity = activity;
		this.busyBefore = busyBefore;
		this.item = item;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The colour index is copied from ThemeColors' static current value and saved
				// before the theme is applied. The busy flag is restored last, after
				// applyColorTheme returns.
				activity.helper.appData.setColorIndex(ThemeColors.currentColorIndex);
				activity.helper.applyColorTheme(false, false, activity.darkGradient, null);
				item.busy = busyBefore;
			}
		});
	}
}
