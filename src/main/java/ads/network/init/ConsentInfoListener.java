package ads.network.init;

import app.common.ResultCallback;

public class ConsentInfoListener 
  implements c.d.b.d.c_2.a_2
{
  public final ResultCallback callback;

  public ConsentInfoListener(ConsentManager manager, ResultCallback callback)
  {
    this.callback = callback;
  }

  /**
   * Any info-request error yields false. The error details are dropped.
   */
  public void a(c.d.b.d.e_2 paramE_2)
  {
    this.callback.onResult(Boolean.valueOf(false));
  }
}
