/*
 * A Runnable that closes an overlay popup. run moves to the popup's UI thread and hands
 * popup.runAction an action. That action finishes the popup after its transition, clears the
 * static overlayCallback and then sets the fade-in and fly-out animations.
 */
package app.ui.popup;

import android.app.Activity;
import android.view.View;

import com.symevex.android42.activity.J42Activity_OverlayPopup;
import com.symevex.tools.j42morsecodetrainer.R;

public class PopupDismisser implements Runnable
{
    public final J42Activity_OverlayPopup  popup;
    public final Activity                  activity;


    public PopupDismisser(J42Activity_OverlayPopup popup, Activity activity)
    {
        this.popup      = popup;
        this.activity   = activity;
    } // end constructor


    @Override
    public void run()
    {
        popup.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                View decorView = popup.getWindow().getDecorView();
                Runnable action = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        popup.finishAfterTransition();
                        J42Activity_OverlayPopup.overlayCallback = null;
                        // Called right after finishing, so these animations apply to the popup's
                        // exit.
                        popup.overridePendingTransition(R.anim.j42anim_fade_in, R.anim.j42anim_fly_out);
                    }
                };
                popup.runAction(action);
            }
        });
    } // end run

} // end class
