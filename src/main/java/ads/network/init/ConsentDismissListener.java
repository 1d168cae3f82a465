package ads.network.init;

import android.app.Activity;

import app.common.LogMessage;
import app.common.ResultCallback;
import app.logging.Logger;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Receives the result when the consent form is dismissed or fails to show.
 */
public class ConsentDismissListener 
  implements ConsentForm.OnConsentFormDismissedListener
{
  public final ConsentManager manager;
  public final boolean forcedDisplay;
  public final Activity activity;
  public final ResultCallback callback;

  public ConsentDismissListener(ConsentManager manager, boolean forcedDisplay, Activity activity, ResultCallback callback)
  {
    this.manager = manager;
    this.forcedDisplay = forcedDisplay;
    this.activity = activity;
    this.callback = callback;
  }
  
  public void onConsentFormDismissed(FormError formError)
  {
    // With forcedDisplay the flow goes on with whether the form closed cleanly. Otherwise a clean
    // dismissal rechecks the status unforced, and an error is reported as a crash log and ends
    // the show step with false.
    if (!this.forcedDisplay)
      if (null == formError)
        ConsentManager.showConsentForm(this.manager, this.activity, false, this.callback);
      else {
        Logger.reportCrash(new LogMessage("J42CF1901E: FormError:" + formError.getErrorCode()));
        this.callback.onResult(Boolean.FALSE);
      }
    else
      this.callback.onResult(Boolean.valueOf(null == formError));
  }
}
