/*
 * Reports a failed consent info update as false, so the ConsentRequestCallback skips loading a
 * form and runs onComplete directly; the FormError itself is dropped.
 */
package ads.network.init;

import app.common.ResultCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public class ConsentInfoListener 
  implements ConsentInformation.OnConsentInfoUpdateFailureListener
{
  public final ResultCallback callback;

  public ConsentInfoListener(ConsentManager manager, ResultCallback callback)
  {
    this.callback = callback;
  }

  public void onConsentInfoUpdateFailure(FormError formError)
  {
    this.callback.onResult(Boolean.valueOf(false));
  }
}
