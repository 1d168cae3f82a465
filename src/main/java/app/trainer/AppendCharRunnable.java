/*
 * When the playback callback is not enabled, shows ch on the display button if the alphanumeric
 * cue is on, and clears the text if the cue is off; when the callback is enabled it does nothing.
 */
package app.trainer;

public class AppendCharRunnable implements Runnable {
    public final PlaySequenceTask.PlaybackCallback owner;
    public final char ch;
    public AppendCharRunnable(PlaySequenceTask.PlaybackCallback owner, char ch) {
        this.owner = owner;
        this.ch = ch;
    }
    @Override
    public void run () {
        // The cue is checked when run executes, not when the object is built.
        if (owner.outer.controller.ui.alphanumericCueButton.getManager().isOn()) {
            if (!owner.enabled) {
                owner.outer.controller.ui.displaySizeButton.setText("" + ch);
            }
        } else {
            if (!owner.enabled) {
                owner.outer.controller.ui.displaySizeButton.setText("");
            }
        }
    }
}
