/*
 * Scheduled by ToneCallback on a busy result; calls playBusyTone again with the owner's context
 * and retry flag.
 */
package app.morse.ui;

public class RetryToneTask implements Runnable {

    public final ToneCallback owner;

    public RetryToneTask(ToneCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TonePlayer.playBusyTone(owner.context, owner.retry);
    }

}
