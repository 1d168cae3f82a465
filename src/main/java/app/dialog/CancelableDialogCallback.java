/*
 * Wraps another dialog callback for a dialog with no buttons that closes on an outside touch.
 * configure clears all three builder buttons and onCreated turns on cancel on touch outside. Both
 * onCreated and onResult pass through to the wrapped callback when one is set.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class CancelableDialogCallback extends DialogManager.DialogCallback
    {
    public final DialogManager host;
    public final DialogManager.DialogCallback callback;

    public CancelableDialogCallback(DialogManager dialogManager, DialogManager.DialogCallback callback)
        {
        super();
        this.host = dialogManager;
        this.callback = callback;
        }

    @Override
    public void configure(DialogManager dialogManager, AlertDialog.Builder builder)
        {
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
        builder.setNeutralButton(null, null);
        }

    /**
     * Forwards with the stored host, not with the manager passed in.
     */
    public void onResult(DialogManager dialogManager, DialogInterface dialog, ButtonResult result)
        {
        if (callback != null)
            {
            callback.onResult(host, dialog, result);
            }
        }

    public void onCreated(AlertDialog dialog)
        {
        dialog.setCanceledOnTouchOutside(true);
        if (callback != null)
            {
            callback.onCreated(dialog);
            }
        }
    }
