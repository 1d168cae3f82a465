/*
 * Turns a failed consent form load into a false result for the shared callback, which ends the
 * flow at onComplete; the FormError and the ConsentManager argument are not kept.
 */
package ads.network.init;

import app.common.ResultCallback;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentErrorListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener
{
  public final ResultCallback callback;

  public ConsentErrorListener(ConsentManager paramConsentManager, ResultCallback paramResultCallback)
  {
    this.callback = paramResultCallback;
  }

  public void onConsentFormLoadFailure(FormError formError) {
    this.callback.onResult(Boolean.valueOf(false));
  }
}
