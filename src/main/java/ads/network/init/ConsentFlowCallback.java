/*
 * Takes the form-load result: true runs the show step again through showConsentForm and then
 * onComplete once that step reports; false runs onComplete straight away.
 */
package ads.network.init;

import app.common.ResultCallback;

public class ConsentFlowCallback 
  implements ResultCallback
{
  public final ConsentRequestCallback request;

  public ConsentFlowCallback(ConsentRequestCallback paramConsentRequestCallback) 
  {
    this.request = paramConsentRequestCallback;
  }

  @Override
  public Object onResult(Object paramObject)
  {
    // Expects a Boolean; ConsentLoadListener and ConsentErrorListener both pass one here.
    if ((Boolean)paramObject)
      ConsentManager.showConsentForm(this.request.manager, this.request.activity, this.request.forceShow, new ConsentStepCallback(this));
    else
      this.request.onComplete.run();
    return null;
  }
}
