/*
 * Ends the consent flow by wrapping itself in a ConsentStateImpl and handing that to the ready
 * callback; the stored manager, activity and data are what ConsentStateImpl reads when asked for
 * the status or form availability.
 */
package ads.network.init;

import android.app.Activity;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import app.common.ResultCallback;

public class ConsentReadyTask
  implements Runnable
{
  public final ConsentManager manager;
  public final ResultCallback callback;
  public final Activity activity;
  public final J42ApplicationMain_DATA data;

  public ConsentReadyTask(ConsentManager paramConsentManager, ResultCallback paramResultCallback, Activity paramActivity, J42ApplicationMain_DATA paramJ42ApplicationMain_DATA)
  {
    this.manager = paramConsentManager;
    this.callback = paramResultCallback;
    this.activity = paramActivity;
    this.data = paramJ42ApplicationMain_DATA;
  }

  public void run()
  {
    // A null callback skips delivery, so requestConsentInfo works without a listener.
    if (this.callback != null)
      this.callback.onResult(new ConsentStateImpl(this));
  }
}
