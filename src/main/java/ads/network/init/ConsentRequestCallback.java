package ads.network.init;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

import app.common.ResultCallback;

/**
 * Receives the info-request result. true loads the consent form; false runs
 * onComplete without a form.
 */
public class ConsentRequestCallback 
  implements ResultCallback
{
  public final ConsentManager manager;
  public final boolean enableTest;
  public final boolean forceShow;
  public final Activity activity;
  public final Runnable onComplete;

  public ConsentRequestCallback(ConsentManager paramConsentManager, boolean paramEnableTest, boolean paramForceShow, Activity paramActivity, Runnable paramRunnable)
  {
    this.manager = paramConsentManager;
    this.enableTest = paramEnableTest;
    this.forceShow = paramForceShow;
    this.activity = paramActivity;
    this.onComplete = paramRunnable;
  }

  @Override
  public Object onResult(Object paramObject) 
  {
    if ((Boolean)paramObject) {
      ConsentFlowCallback flowCallback = new ConsentFlowCallback(this);
      ConsentErrorListener errorListener = new ConsentErrorListener(this.manager, flowCallback);
      ConsentLoadListener loadListener = new ConsentLoadListener(this.manager, this.activity, this.forceShow, flowCallback);
      // Loads the consent form. With no form available, the error listener reports false, which
      // ends the flow at onComplete.
      UserMessagingPlatform.loadConsentForm(this.activity, loadListener, errorListener);
    }
    else
      this.onComplete.run();
    return null;
  }
}
