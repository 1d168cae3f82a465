package ads.network.init;

import android.app.Activity;

import app.common.LogMessage;
import app.common.ResultCallback;
import app.logging.Logger;

/**
 * Receives the result when the consent form is dismissed or fails to show.
 */
public class ConsentDismissListener 
  implements c.d.b.d.b_2.a_2
{
  public final ConsentManager manager;
  public final boolean skipCheck;
  public final Activity activity;
  public final ResultCallback callback;

  public ConsentDismissListener(ConsentManager manager, boolean paramForcedDisplay, Activity activity, ResultCallback callback)
  {
    this.manager = manager;
    this.skipCheck = paramForcedDisplay;
    this.activity = activity;
    this.callback = callback;
  }
  
  public void a(c.d.b.d.e_2 paramE_2)
  {
    // With forcedDisplay the result is ignored. Otherwise a clean dismissal rechecks the status
    // unforced, and an error is reported as a crash log.
    if (!this.skipCheck)
      if (null == paramE_2)
        ConsentManager.showConsentForm(this.manager, this.activity, false, this.callback);
      else
        Logger.reportCrash(new LogMessage("J42CF1901E: FormError:" + paramE_2.a));
  }
}
