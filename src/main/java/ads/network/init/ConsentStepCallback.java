/*
 * Ends the flow after the show step by running the request's onComplete, whatever result that step
 * reports.
 */
package ads.network.init;

import app.common.ResultCallback;

public class ConsentStepCallback 
  implements ResultCallback
{
  public final ConsentFlowCallback flow;

  public ConsentStepCallback(ConsentFlowCallback paramConsentFlowCallback) 
  {
    this.flow = paramConsentFlowCallback;
  }
  
  @Override
  public Object onResult(Object paramObject) 
  {
    this.flow.request.onComplete.run();
    return null;
  }
}
