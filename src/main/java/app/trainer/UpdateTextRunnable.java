/*
 * Shows text on the display button when the alphanumeric cue is on and the callback is enabled,
 * and clears the display whenever the cue is off.
 */
package app.trainer;

public class UpdateTextRunnable implements Runnable {
    public final PlaySequenceTask.PlaybackCallback owner;
    public final String text;
    public UpdateTextRunnable(PlaySequenceTask.PlaybackCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }
    @Override
    public void run () {
        if (owner.outer.controller.ui.alphanumericCueButton.getManager().isOn()) {
            if (owner.enabled) {
                owner.outer.controller.ui.displaySizeButton.setText(text);
            }
        } else {
            // Unlike AppendCharRunnable, the clear happens whatever the value of enabled.
            owner.outer.controller.ui.displaySizeButton.setText("");
        }
    }
}
