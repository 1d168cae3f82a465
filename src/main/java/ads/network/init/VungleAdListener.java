/*
 * Forwards Vungle playback callbacks for one ad unit to the ad event handler. Start, view, click,
 * reward, leaving the app and both end overloads are all reported as ON_AD_UNKNOWN with an empty
 * code, so the handler cannot tell them apart; only onError differs, reporting ON_AD_ERROR with
 * the exception.
 */
package ads.network.init;

import android.app.Activity;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;
import com.symevex.android.admob.publish.impl.J42Builder_AdVungle;

import ads.network.AdUnit;

public class VungleAdListener 
  implements PlayAdCallback
{
  public final J42Builder_AdCommon.AdEventHandler listener;
  public final Activity activity;
  public final AdUnit adUnit;

  /**
   * The builder argument is not stored.
   */
  public VungleAdListener(J42Builder_AdVungle paramJ42Builder_AdVungle, J42Builder_AdCommon.AdEventHandler paramAdEventHandler, Activity paramActivity, AdUnit paramAdUnit) 
  {
    this.listener = paramAdEventHandler;
    this.activity = paramActivity;
    this.adUnit = paramAdUnit;
  }

  /**
   * The placement id is ignored in every callback; the ad unit given to the constructor identifies
   * the ad instead.
   */
  public void onAdClick(String placementId) 
  {
    this.listener.onEvent(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_UNKNOWN);
  }

  /**
   * Both flags are dropped. This overload and onAdEnd(String) emit the same
   * event.
   */
  public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) 
  {
    this.listener.onEvent(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_UNKNOWN);
  }

  public void onAdLeftApplication(String placementId) 
  {
    this.listener.onEvent(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_UNKNOWN);
  }

  /**
   * A reward is reported like any other event, so nothing here tells the handler that a reward was
   * earned.
   */
  public void onAdRewarded(String placementId) 
  {
    this.listener.onEvent(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_UNKNOWN);
  }

  public void onAdStart(String placementId) 
  {
    this.listener.onEvent(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_UNKNOWN);
  }

  public void onAdViewed(String placementId) 
  {
    this.listener.onEvent(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_UNKNOWN);
  }

  public void onError(String placementId, VungleException exception) 
  {
    // The exception is passed on with an empty code string.
    this.listener.reportError(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_ERROR, exception);
  }

  public void onAdEnd(String placementId) 
  {
    this.listener.onEvent(this.activity, "", this.adUnit, J42Builder_AdCommon.AdEventHandler.AdEvent.ON_AD_UNKNOWN);
  }
}
