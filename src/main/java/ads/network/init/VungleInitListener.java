package ads.network.init;

import android.app.Activity;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;
import com.symevex.android.admob.publish.impl.J42Builder_AdVungle;

import ads.network.AdUnit;
import app.common.ResultCallback;

/**
 * Turns init outcomes into a single boolean: a reports the error and yields false, c yields true.
 * The builder argument is not stored.
 */
public class VungleInitListener
  implements c.i.b.o
{
  public final ResultCallback callback;
  public final J42Builder_AdCommon.AdEventHandler errorListener;
  public final Activity activity;
  public final AdUnit adUnit;

  public VungleInitListener(J42Builder_AdVungle paramJ42Builder_AdVungle, ResultCallback paramResultCallback, J42Builder_AdCommon.AdEventHandler paramAdEventHandler, Activity paramActivity, AdUnit paramAdUnit) 
  {
    this.callback = paramResultCallback;
    this.errorListener = paramAdEventHandler;
    this.activity = paramActivity;
    this.adUnit = paramAdUnit;
  }

  public void a(c.i.b.e1.a_2 paramA_2) 
  {
    // The error is reported before the false result, in the same order as the other init
    // listeners.
    this.errorListener.reportError(this.activity, "J42AV0118", this.adUnit, J42Builder_AdCommon.AdEventHandler.EventType.ON_AD_SDK_ERROR, paramA_2);
    this.callback.onResult(Boolean.valueOf(false));
  }

  public void b(String paramString) 
  {
  }

  public void c() 
  {
    this.callback.onResult(Boolean.valueOf(true));
  }
}
