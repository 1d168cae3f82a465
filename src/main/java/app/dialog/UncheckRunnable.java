/*
 * Sets every button of a toggle group to one checked value on the UI thread, restyles each, and
 * records the value under each button's text in the group's options map. Nothing happens when the
 * context is not an Activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.CompoundButton;

import app.support.DrawingUtils;

public class UncheckRunnable implements Runnable
    {
    public final ViewFactory.ToggleConfig group;
    public final Context context;
    public final boolean checked;

    public UncheckRunnable(ViewFactory.ToggleConfig group, Context context, boolean checked)
        {
        this.group = group;
        this.context = context;
        this.checked = checked;
        }

    @Override
    public void run()
        {
        if (context instanceof Activity)
            {
            ((Activity) context).runOnUiThread(new Runnable()
                {
                @Override
                public void run()
                    {
                    for (CompoundButton button : group.buttons)
                        {
                        // A direct setChecked rather than a click, so the listener call in
                        // ToggleItem's performClick does not run.
                        button.setChecked(checked);
                        group.styleButton(group, context, button);
                        // Each option entry takes the value its button got. The key is the button
                        // text turned into a plain String.
                        group.options.put(DrawingUtils.newBuilder("").append(button.getText()).toString(), checked);
                        }
                    }
                });
            }
        }
    }
