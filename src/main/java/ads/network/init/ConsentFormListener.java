package ads.network.init;

import app.common.ResultCallback;

/**
 * Reports a successful consent info update as true. The manager argument is stored but never read.
 */
public class ConsentFormListener implements c.d.b.d.c_2.b_2
{
  public final ConsentManager manager;
  public final ResultCallback callback;

  public ConsentFormListener(ConsentManager paramConsentManager, ResultCallback paramResultCallback)
  {
    this.manager = paramConsentManager;
    this.callback = paramResultCallback;
  }

  public void a()
  {
    this.callback.onResult(Boolean.valueOf(true));
  }
}
