/*
 * Takes the result as a BannerAdPublisher and asks it to show an ad on the main activity. It
 * passes along a MainStartTask that calls the banner's retryShowAd.
 */
package app.trainer;

import com.symevex.tools.morsecodetrainer.ActivityMain;

import app.common.ResultCallback;

public class MainBindCallback implements ResultCallback {

    public final ActivityMain.StartupHandler mainRef;

    public MainBindCallback(final ActivityMain.StartupHandler activity) {
        mainRef = activity;
    }

    @Override
    public Object onResult(final Object result) {
        final BannerAdPublisher holder = (BannerAdPublisher)result;
        holder.showAd(mainRef.main, new MainStartTask(this, holder));
        return null;
    }
}
