package ads.network.init;

import app.common.ResultCallback;

public class ConsentErrorListener implements c.d.b.d.f_2
{
  public final ResultCallback callback;

  public ConsentErrorListener(ConsentManager paramConsentManager, ResultCallback paramResultCallback)
  {
    this.callback = paramResultCallback;
  }

  /**
   * Form build or load errors become false for the flow. The error itself is dropped.
   */
  public void b(c.d.b.d.e_2 paramE_2) {
    this.callback.onResult(Boolean.valueOf(false));
  }
}
