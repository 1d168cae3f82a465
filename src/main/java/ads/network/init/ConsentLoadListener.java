/*
 * Handles a loaded consent form: stores it on the manager, lets showConsentForm show it when
 * forced or required, and then reports true only if the consent status is OBTAINED afterwards. In
 * requestConsentInfo the callback is a ConsentFlowCallback, so true leads to one more show step
 * before onComplete.
 */
package ads.network.init;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.common.ResultCallback;

public class ConsentLoadListener
  implements UserMessagingPlatform.OnConsentFormLoadSuccessListener
{
  public final ConsentManager manager;
  public final Activity activity;
  public final boolean forceShow;
  public final ResultCallback callback;

  public ConsentLoadListener(ConsentManager manager, Activity activity, boolean forceShow, ResultCallback callback)
  {
    this.manager = manager;
    this.activity = activity;
    this.forceShow = forceShow;
    this.callback = callback;
  }

  public void onConsentFormLoadSuccess(ConsentForm consentForm)
  {
    // Must be stored first, because showConsentForm reports false while consentForm is null.
    this.manager.consentForm = consentForm;
    // The result of the show step is ignored; only the status read after it decides the reported
    // value.
    ConsentManager.showConsentForm(this.manager, this.activity, this.forceShow, new ResultCallback() {
        @Override
        public Object onResult(Object paramObject) {
          // Read after the form is dismissed, so a choice the user just made is seen;
          // NOT_REQUIRED, REQUIRED and UNKNOWN all give false.
          if (ConsentLoadListener.this.manager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED)
            ConsentLoadListener.this.callback.onResult(Boolean.valueOf(true));
          else
            ConsentLoadListener.this.callback.onResult(Boolean.valueOf(false));
          return null;
        }
      });
  }
}
