/*
 * Bridges Vungle SDK initialization to the shared boolean ResultCallback, keeping the activity and
 * ad unit only to label the error report.
 */
package ads.network.init;

import android.app.Activity;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;
import com.symevex.android.admob.publish.impl.J42Builder_AdVungle;
import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

import ads.network.AdUnit;
import app.common.ResultCallback;

/**
 * Turns init outcomes into a single boolean: onError reports the error and yields false, onSuccess
 * yields true.
 * The builder argument is not stored.
 */
public class VungleInitListener
  implements InitCallback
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

  public void onError(VungleException exception) 
  {
    // The error goes out as ON_AD_SDK_ERROR with the code J42AV0118 before false is passed on, so
    // the report precedes whatever the callback does next.
    this.errorListener.reportError(this.activity, "J42AV0118", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_SDK_ERROR, exception);
    this.callback.onResult(Boolean.valueOf(false));
  }

  /**
   * Auto-cached ad availability is ignored; only onSuccess and onError produce a result, so the
   * callback gets one value per init outcome.
   */
  public void onAutoCacheAdAvailable(String placementId) 
  {
  }

  public void onSuccess() 
  {
    this.callback.onResult(Boolean.valueOf(true));
  }
}
