/*
 * A toolbar built in code whose navigation icon is the message drawable, loaded through the
 * activity's resources.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.symevex.android42.activity.J42Activity_OverlayPopup;
import com.symevex.tools.j42morsecodetrainer.R;

/**
 * Toolbar with a message navigation icon.
 */
public class PopupToolbar extends Toolbar
{
    public final Activity activity;


    public PopupToolbar( J42Activity_OverlayPopup.OverlayAction overlayAction
      , Context context
      , Activity activity
    )
    {
        super(context, null);

        this.activity = activity;
        int navResId = R.drawable.ic_message_black_24dp;
        // The drawable is loaded from the activity's resources rather than the context passed to
        // the superclass.
        setNavigationIcon(activity.getResources().getDrawable(navResId));
    } // end constructor
} // end class
