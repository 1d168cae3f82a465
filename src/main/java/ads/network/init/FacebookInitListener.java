/*
 * Converts the Audience Network SDK init result into a boolean for the callback, reporting an SDK
 * error for the ad unit first when init fails.
 */
package ads.network.init;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;
import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;
import com.symevex.android.admob.publish.impl.J42Builder_AdFacebook;

import ads.network.AdUnit;
import app.common.ResultCallback;

public class FacebookInitListener
  implements AudienceNetworkAds.InitListener
{
  public final ResultCallback callback;
  public final J42Builder_AdCommon.AdEventHandler errorListener;
  public final Activity activity;
  public final AdUnit adUnit;

  /**
   * The builder argument is not stored.
   */
  public FacebookInitListener(J42Builder_AdFacebook paramJ42Builder_AdFacebook, ResultCallback paramResultCallback, J42Builder_AdCommon.AdEventHandler paramAdEventHandler, Activity paramActivity, AdUnit paramAdUnit) 
  {
    this.callback = paramResultCallback;
    this.errorListener = paramAdEventHandler;
    this.activity = paramActivity;
    this.adUnit = paramAdUnit;
  }

  public void onInitialized(AudienceNetworkAds.InitResult paramInitResult)
  {
    // On failure ON_AD_SDK_ERROR is reported with the code J42AF0140 before false is passed on, so
    // the report always comes before the caller continues; success passes true with no report.
    if (paramInitResult.isSuccess()) {
      this.callback.onResult(Boolean.valueOf(true));
    } else {
      this.errorListener.reportError(this.activity, "J42AF0140", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_SDK_ERROR);
      this.callback.onResult(Boolean.valueOf(false));
    }
  }
}
