/*
 * Drives the volume dialog's buttons against the shared ActivityTrainer_VolumeControl, which holds
 * step values captured when the dialog opened and last values. Cancel and onResult write the step
 * values back into settings and save them. Save first copies the last values into the step values,
 * then writes settings, relabels the volume button and saves. onCreated also scrolls carousel
 * columns 0 and 1 to the tone and text volumes stored in appData.
 */
package app.trainer;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_VolumeControl;

import app.activity.BaseActivity;
import app.carousel.ObjectCarouselData;
import app.dialog.DialogManager;

public class ToneVolumeDialog extends DialogManager.DialogCallback {
	public final ActivityTrainer_VolumeControl control;
	public final ObjectCarouselData volumeModel;
	public ToneVolumeDialog(ActivityTrainer_VolumeControl control, ObjectCarouselData volumeModel) {
		this.control = control;
        this.volumeModel = volumeModel;
	}
	@Override
	public void configure(DialogManager manager, AlertDialog.Builder builder) {
		// A null listener here; onCreated installs the real Save handler on the built button.
		builder.setPositiveButton(R.string.app_text_save, null);
		DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				BaseActivity.ActivityHelper helper = control.activity.helper;
				helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_TONEGEN_CANCEL");
                // restore the volumes taken when the dialog was opened
                control.settings.toneOutput.volume = control.toneVolumeStep;
                control.settings.speechOutput.volume = control.textVolumeStep;
                control.saveVolumes();
			}
		};
		builder.setNegativeButton(R.string.app_text_cancel, cancelListener);
	}
	@Override
	public void onResult(DialogManager manager, DialogInterface iface, DialogManager.DialogCallback.ButtonResult result) {
        // Writes the step values, not the last values, so a result routed here keeps the levels
        // captured when the dialog opened.
        control.settings.toneOutput.volume = control.toneVolumeStep;
        control.settings.speechOutput.volume = control.textVolumeStep;
        control.saveVolumes();
        manager.dismiss();
	}
	@Override
	public void onCreated(AlertDialog dialog) {
        // Replacing the positive button's View listener skips AlertDialog's automatic dismiss, so
        // the handler dismisses through dialogManager itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivity.ActivityHelper helper = control.activity.helper;
				helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_TONEGEN_SAVE");
				control.dialogManager.dismiss();
				// The step fields are updated before settings are copied from them, so settings
				// receive the last values. For example, last values 7 and 4 replace steps 5 and 5,
				// and settings become 7 and 4.
				control.toneVolumeStep = control.lastToneVolume;
				control.textVolumeStep = control.lastTextVolume;
                control.settings.toneOutput.volume = control.toneVolumeStep;
                control.settings.speechOutput.volume = control.textVolumeStep;
				// For example, tone 7 and speech 4 give the volume text, a line break and 7 / 4.
				final String label = control.activity.getString(R.string.app_text_volume) + "\n" + control.settings.toneOutput.volume + " / " + control.settings.speechOutput.volume;
				control.activity.trainerViews.volumeButton.setText(label);
                control.saveVolumes();
			}
		});
		// Column 0 is the tone row and column 1 the speech row, matching the label order built in
		// VolumeDialogRunnable.
		volumeModel.scrollTo(control.activity, 0, control.appData.getToneVolume());
		volumeModel.scrollTo(control.activity, 1, control.appData.getTextVolume());
	}
}
