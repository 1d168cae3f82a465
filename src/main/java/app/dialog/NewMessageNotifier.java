/*
 * Marks the menu as holding a new message. It sets 1 as the help item's secondary text, colors the
 * messages item red, and shows a centered dialog with the localized new-message text filled in
 * with 1.
 */
package app.dialog;

import android.graphics.Color;
import android.view.Gravity;

import app.morse.ui.DialogHelper;
import app.ui.ToolbarMenuItem;

import com.symevex.tools.j42morsecodetrainer.R;

public class NewMessageNotifier implements Runnable
    {
    public final DevMessageLoader loader;
    public final ToolbarMenuItem primary;
    public final ToolbarMenuItem secondary;
    public NewMessageNotifier(DevMessageLoader loader, ToolbarMenuItem primary, ToolbarMenuItem secondary)
        {
        this.loader = loader;
        this.primary = primary;
        this.secondary = secondary;
        }

    public void run()
        {
        primary.setSecondaryText("1", true);
        secondary.setTitleColor(Color.RED);
        // The count here is always 1, not the number of unread messages.
        String value = loader.manager.settings.getString(R.string.app_text_new_message_received, "1");
        DialogHelper.showDialog(loader.activity, Gravity.CENTER, 1, value);
        }
    }
