/*
 * Defers an attachAdView call: the constructor captures the builder, activity, ad unit, container
 * and listener, and run passes them unchanged to J42Builder_AdCommon.attachAdView whenever the
 * Runnable is executed.
 */
package ads.network.init;

import android.app.Activity;
import android.view.ViewGroup;

import com.symevex.android.admob.publish.impl.J42Builder_AdCommon;

import ads.network.AdUnit;
import app.common.ResultCallback;

public class ShowAdRunnable
  implements Runnable
{
  public final J42Builder_AdCommon adCommon;
  public final Activity activity;
  public final AdUnit adUnit;
  public final ViewGroup container;
  public final ResultCallback listener;

  public ShowAdRunnable(J42Builder_AdCommon paramJ42Builder_AdCommon, Activity paramActivity, AdUnit paramAdUnit, ViewGroup paramViewGroup, ResultCallback paramResultCallback)
  {
    this.adCommon = paramJ42Builder_AdCommon;
    this.activity = paramActivity;
    this.adUnit = paramAdUnit;
    this.container = paramViewGroup;
    this.listener = paramResultCallback;
  }

  public void run()
  {
    this.adCommon.attachAdView(this.activity, this.adUnit, this.container, this.listener);
  }
}
