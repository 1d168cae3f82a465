/*
 * Adapts the Unity Ads initialization listener to a boolean callback: completion yields true, and
 * failure reports ON_AD_SDK_ERROR for the ad unit, with the SDK's error and message, and then
 * yields false.
 */
package ads.network.init;

import android.app.Activity;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;
import com.symevex.android.admob.publish.impl.J42Builder_AdUnity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import ads.network.AdUnit;
import app.common.ResultCallback;

public class UnityInitListener
  implements IUnityAdsInitializationListener
{
  public final AdUnit adUnit;
  public final ResultCallback callback;
  public final J42Builder_AdCommon.AdEventHandler errorListener;
  public final Activity activity;

  /**
   * The builder argument is not stored.
   */
  public UnityInitListener(J42Builder_AdUnity paramJ42Builder_AdUnity, AdUnit paramAdUnit, ResultCallback paramResultCallback, J42Builder_AdCommon.AdEventHandler paramAdEventHandler, Activity paramActivity)
  {
    this.adUnit = paramAdUnit;
    this.callback = paramResultCallback;
    this.errorListener = paramAdEventHandler;
    this.activity = paramActivity;
  }

  public void onInitializationComplete()
  {
    this.callback.onResult(Boolean.valueOf(true));
  }

  public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message)
  {
    // Reported before the false result, in the same order as the Facebook and Vungle init
    // listeners.
    this.errorListener.reportError(this.activity, "J42AU0118", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_SDK_ERROR, error, message);
    this.callback.onResult(Boolean.valueOf(false));
  }
}
