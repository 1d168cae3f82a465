/*
 * Reports a successful consent info update as true to the callback, which in requestConsentInfo is
 * a ConsentRequestCallback that then loads the form; the manager is stored but never read here.
 */
package ads.network.init;

import app.common.ResultCallback;

import com.google.android.ump.ConsentInformation;

public class ConsentFormListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener
{
  public final ConsentManager manager;
  public final ResultCallback callback;

  public ConsentFormListener(ConsentManager paramConsentManager, ResultCallback paramResultCallback)
  {
    this.manager = paramConsentManager;
    this.callback = paramResultCallback;
  }

  public void onConsentInfoUpdateSuccess()
  {
    this.callback.onResult(Boolean.valueOf(true));
  }
}
