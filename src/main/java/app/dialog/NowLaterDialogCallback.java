/*
 * Builds a dialog's buttons from one ButtonResult and forwards each press to a wrapped callback.
 * The choice names either a single button (NOW_POSITIVE, LATER_NEGATIVE or NEVER_NEUTRAL) or a set
 * (ENABLE_NOW_LATER or ENABLE_NOW_LATER_NEVER), and configure adds only those buttons. Every
 * handler reports with the stored host and does nothing when callback is null.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.symevex.tools.j42morsecodetrainer.R;

public class NowLaterDialogCallback extends DialogManager.DialogCallback
    {
    public final DialogManager host;
    public final DialogManager.DialogCallback callback;
    public final DialogManager.DialogCallback.ButtonResult choice;

    public NowLaterDialogCallback(DialogManager dialogManager, DialogManager.DialogCallback callback, DialogManager.DialogCallback.ButtonResult result)
        {
        super();
        this.host = dialogManager;
        this.callback = callback;
        this.choice = result;
        }

    public void configure(DialogManager dialogManager, AlertDialog.Builder builder)
        {
        // ENABLE_NOW_LATER gives both the now and later buttons; ENABLE_NOW_LATER_NEVER adds the
        // never button.
        if (choice == ButtonResult.NOW_POSITIVE || choice == ButtonResult.ENABLE_NOW_LATER || choice == ButtonResult.ENABLE_NOW_LATER_NEVER)
            builder.setPositiveButton
                (
                host.resources.getString(R.string.app_text_okay_do_it_now),
                new DialogInterface.OnClickListener()
                    {
                    public void onClick(DialogInterface dialog, int which)
                        {
                        if (callback != null)
                            {
                            callback.onResult(host, dialog, ButtonResult.NOW_POSITIVE);
                            }
                        }
                    }
                );
        // For example, a choice of LATER_NEGATIVE alone gives only this button, and NOW_POSITIVE
        // alone skips it.
        if (choice == ButtonResult.LATER_NEGATIVE || choice == ButtonResult.ENABLE_NOW_LATER || choice == ButtonResult.ENABLE_NOW_LATER_NEVER)
            builder.setNegativeButton
                (
                host.resources.getString(R.string.app_text_dont_do_it_now),
                new DialogInterface.OnClickListener()
                    {
                    public void onClick(DialogInterface dialog, int which)
                        {
                        if (callback != null)
                            {
                            callback.onResult(host, dialog, ButtonResult.LATER_NEGATIVE);
                            }
                        }
                    }
                );
        // Only the never choice and the full set reach this branch.
        if (choice == ButtonResult.NEVER_NEUTRAL || choice == ButtonResult.ENABLE_NOW_LATER_NEVER)
            {
            DialogInterface.OnClickListener neverListener = new DialogInterface.OnClickListener()
                {
                public void onClick(DialogInterface dialog, int which)
                    {
                    if (callback != null)
                        {
                        callback.onResult(host, dialog, ButtonResult.NEVER_NEUTRAL);
                        }
                    }
                };
            // The label is a literal string split over two lines by the newline.
            builder.setNeutralButton("Never\nDo It", neverListener);
            }
        // A back press or any other cancel counts as later, whichever buttons are shown, so a
        // cancelled dialog never reports now or never.
        DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener()
            {
            @Override
            public void onCancel(DialogInterface dialog)
                {
                if (callback != null)
                    {
                    callback.onResult(host, dialog, ButtonResult.LATER_NEGATIVE);
                    }
                }
            };
        builder.setOnCancelListener(cancel);
        }

    /**
     * Passes on the manager it was given, unlike the button handlers, which pass host.
     */
    public void onResult(DialogManager dialogManager, DialogInterface dialog, ButtonResult result)
        {
        if (callback != null)
            {
            callback.onResult(dialogManager, dialog, result);
            }
        }

    public void onCreated(AlertDialog dialog)
        {

        }
    }
