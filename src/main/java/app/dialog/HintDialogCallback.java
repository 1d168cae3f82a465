/*
 * Handles the answer to a hint dialog. It logs the button as an event and stops future hints with
 * a toast when the never button was chosen. It then dismisses the dialog and runs an optional
 * follow-up on the UI thread.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

public class HintDialogCallback extends DialogManager.DialogCallback
    {
    public final HintManager hintManager;
    public final Activity activity;
    public final J42ApplicationMain_DATA data;
    public final Runnable onDone;

    public HintDialogCallback(HintManager hintManager, Activity activity, J42ApplicationMain_DATA data, Runnable onDone)
        {
        super();
        this.hintManager = hintManager;
        this.activity = activity;
        this.data = data;
        this.onDone = onDone;
        }

    @Override
    public void onResult(DialogManager dialogManager, DialogInterface dialog, ButtonResult result)
        {
        EventStats.getInstance().logEvent(activity, data, "SHO_HNT_" + result);
        switch (result)
            {
            // Falls through to the empty later and default cases, so every result reaches the
            // dismiss below.
            case NEVER_NEUTRAL:
                data.stopHints(activity);
                Toast.makeText(activity, hintManager.resources.getString(R.string.app_text_stop_showing_hints), Toast.LENGTH_LONG).show();
            case LATER_NEGATIVE:
            default:;
            }
        // Dismisses through the manager passed in, and only after that runs onDone.
        dialogManager.dismiss();
        if (onDone != null)
            {
            activity.runOnUiThread(onDone);
            }
        }

    @Override
    public void onCreated(AlertDialog dialog)
        {
        }
    }
