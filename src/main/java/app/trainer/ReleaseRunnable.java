/*
 * Resets the trainer controls through the controller of the PlaySequenceTask that owns the given
 * PlaybackCallback.
 */
package app.trainer;

public class ReleaseRunnable implements Runnable {
	public final PlaySequenceTask.PlaybackCallback owner;
	public ReleaseRunnable(PlaySequenceTask.PlaybackCallback owner) {
		this.owner = owner;
	}
    @Override
	public void run() {
        PlaySequenceTask task = owner.outer;
        TrainerController controller = task.controller;
        controller.resetControls();
	}
}
