package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Vertical column holding the given components of a dialog in list order.
 */
public class ContentView extends LinearLayout
    {
    public ContentView(StringResolver resolver, Context context, List<View> components)
        {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        for (View component : components)
            addView(component);
        }
    }
