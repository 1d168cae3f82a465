/*
 * Dismisses a dialog on the activity's UI thread, so it can be run from any thread. A null dialog
 * is skipped, and a null activity logs an error instead of posting.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import app.support.DrawingUtils;

public class DismissDialogRunnable implements Runnable
    {
    public final Activity activity;
    public final Dialog dialog;

    public DismissDialogRunnable(DialogManager dialogManager, Activity activity, Dialog dialog)
        {
        this.activity = activity;
        this.dialog = dialog;
        }

    @Override
    public void run()
        {
        // The field is already declared as Activity, so this test fails only when activity is
        // null.
        if (activity instanceof Activity)
            {
            activity.runOnUiThread(new Runnable()
                {
                @Override
                public void run()
                    {
                    if (dialog != null)
                        {
                        dialog.dismiss();
                        }
                    }
                });
            }
        else
            {
            DrawingUtils.logError("J42BD0792E: Check log.");
            }
        }
    }
