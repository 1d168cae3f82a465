/*
 * Handles Vungle ad load results for one ad unit: a successful load is reported as ON_AD_UNKNOWN,
 * and a failure is reported the same way and then handed to the builder's handleLoadError with the
 * same activity, ad unit and handler.
 */
package ads.network.init;

import android.app.Activity;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;
import com.symevex.android.admob.publish.impl.J42Builder_AdVungle;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

import ads.network.AdUnit;

public class VungleLoadListener 
  implements LoadAdCallback
{
  /**
   * Kept, unlike the builder in the other Vungle listeners, because the error path calls back into
   * it.
   */
  public final J42Builder_AdVungle adVungle;
  public final J42Builder_AdCommon.AdEventHandler listener;
  public final Activity activity;
  public final AdUnit adUnit;

  public VungleLoadListener(J42Builder_AdVungle paramJ42Builder_AdVungle, J42Builder_AdCommon.AdEventHandler paramAdEventHandler, Activity paramActivity, AdUnit paramAdUnit) 
  {
    this.adVungle = paramJ42Builder_AdVungle;
    this.listener = paramAdEventHandler;
    this.activity = paramActivity;
    this.adUnit = paramAdUnit;
  }

  public void onAdLoad(String placementId)
  {
    this.listener.onEvent(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_UNKNOWN);
  }

  public void onError(String placementId, VungleException exception)
  {
    this.listener.onEvent(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_UNKNOWN);
    // Called after the event, so the handler sees the failure before the builder reacts; the
    // exception itself is not passed on.
    this.adVungle.handleLoadError(this.activity, this.adUnit, this.listener);
  }
}
