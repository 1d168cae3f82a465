/*
 * Dialog callback that adds two buttons to a hint dialog and passes on only the first result it
 * receives to a HintDialogCallback.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.symevex.tools.j42morsecodetrainer.R;

/**
 * Gives a hint dialog its OK and never buttons and forwards one result per close to the hint's
 * callback: a button press is followed by DISMISSED, which is then not forwarded again.
 */
public class HintShownCallback extends DialogManager.DialogCallback
    {
    public final DialogManager host;
    public final HintDialogCallback callback;
    /**
     * Never reset, so every later result from the same instance is dropped.
     */
    public boolean reported = false;

    public HintShownCallback(DialogManager dialogManager, HintDialogCallback callback, Activity activity, View container)
        {
        super();
        this.host = dialogManager;
        this.callback = callback;
        }

    @Override
    public void configure(DialogManager dialogManager, AlertDialog.Builder builder)
        {
        // Both labels come from host's resources. Each button click calls onResult directly with
        // its own ButtonResult, ahead of the dismissal that follows.
        builder.setPositiveButton(host.resources.getString(R.string.app_text_okay), new DialogInterface.OnClickListener()
            {
            public void onClick(DialogInterface dialog, int which)
                {
                onResult(host, dialog, ButtonResult.NOW_POSITIVE);
                }
            });
        builder.setNeutralButton(host.resources.getString(R.string.app_text_never_show_hints), new DialogInterface.OnClickListener()
            {
            public void onClick(DialogInterface dialog, int which)
                {
                onResult(host, dialog, ButtonResult.NEVER_NEUTRAL);
                }
            });
        }

    @Override
    public void onResult(DialogManager dialogManager, DialogInterface dialog, ButtonResult result)
        {
        // The first result wins. If the dialog closes without a press, DISMISSED is that first
        // result and is itself forwarded.
        if (reported)
            return;
        reported = true;
        callback.onResult(dialogManager, dialog, result);
        }
    }
