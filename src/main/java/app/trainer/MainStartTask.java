/*
 * Runnable that retries showing the banner ad on the main activity, reached through the parent
 * callback's startup handler.
 */
package app.trainer;

public class MainStartTask  implements Runnable {

    public final MainBindCallback parent;
    public final BannerAdPublisher holder;

    public MainStartTask(final MainBindCallback mainBindCallback, final BannerAdPublisher bannerAdPublisher) {
        parent = mainBindCallback;
        holder = bannerAdPublisher;
    }

    @Override
    public void run() {
        holder.banner.retryShowAd(parent.mainRef.main, true);
    }
}
