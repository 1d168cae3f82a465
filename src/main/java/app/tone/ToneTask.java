/*
 * Runnable that calls ToneSequencer.play with the stored owner, label, duration and callback.
 */
package app.tone;

public class ToneTask implements Runnable {
    public final ToneSequencer owner;
    public final String label;
    public final float duration;
    public final Runnable callback;

    public ToneTask(ToneSequencer owner, String label, float duration, Runnable callback) {
        this.owner = owner;
        this.label = label;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Any exception is printed rather than passed on to the thread running this task.
            ToneSequencer.play(owner, label, duration, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
