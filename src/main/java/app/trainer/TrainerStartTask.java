/*
 * Runnable that retries showing the banner ad on the trainer activity held by the startup handler,
 * the trainer-screen counterpart of MainStartTask.
 */
package app.trainer;

import com.symevex.tools.morsecodetrainer.ActivityTrainer;

public class TrainerStartTask implements Runnable {

    public final ActivityTrainer.StartupHandler trainerRef;
    public final BannerAdPublisher holder;

    public TrainerStartTask(final ActivityTrainer.StartupHandler trainer, final BannerAdPublisher bannerAdPublisher) {
        trainerRef = trainer;
        holder = bannerAdPublisher;
    }

    @Override
    public void run() {
        holder.banner.retryShowAd(trainerRef.trainer, true);
    }
}
