/*
 * Runs the save/cancel dialog for speed and tone settings. The values the carousels pick are held
 * in tone's working fields (toneHertz, dotCount, cueCount), while the saved ones are in toneGain,
 * dashCount and spaceCount. Cancel and onResult load the saved values back into speedSettings and
 * apply them. Save copies the working values into the saved ones, updates the speed and tone
 * button labels, and may restart the trainer activity. onCreated also sets which carousels are
 * visible and scrolls each one to the current setting.
 */
package app.trainer;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.activity.BaseActivity;
import app.activity.BaseActivity.ActivityHelper;
import app.carousel.CarouselData;
import app.carousel.CarouselView;
import app.carousel.CarouselView.CarouselState;
import app.dialog.DialogManager;

import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_SpeedTone;

public class SpeedToneSaveDialogListener extends DialogManager.DialogCallback {
    public final CarouselData spinners;
    public final ActivityTrainer_SpeedTone tone;

    @Override
    public void configure(DialogManager dialogManager, AlertDialog.Builder dialogBuilder) {

        // The null listener is deliberate; the real save handler is put on the button itself in
        // onCreated.
        dialogBuilder.setPositiveButton(R.string.app_text_save, null);

        // cancel button
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityHelper helper = tone.trainer.helper;
                BaseActivity activity = helper.activity;
                activity.eventLogger.logEvent(activity, helper.appData, "CLK_TONEGEN_CANCEL");
                // Loading the saved values back and applying them undoes whatever the carousels
                // previewed while the dialog was open.
                tone.speedSettings.setFrequency(tone.toneGain);
                tone.speedSettings.setSpeed( tone.dashCount, tone.spaceCount );
                tone.applySettings();
            }
        };
        dialogBuilder.setNegativeButton(R.string.app_text_cancel, cancelListener);  //"Cancel"

    }

    @Override
    public void onResult(DialogManager dialogManager, DialogInterface dialog, ButtonResult buttonResult) {
        // This does the same restore as cancel before closing, so leaving the dialog this way
        // keeps the saved settings.
        tone.speedSettings.setFrequency(tone.toneGain);
        tone.speedSettings.setSpeed( tone.dashCount, tone.spaceCount );
        tone.applySettings();

        dialogManager.dismiss();
    }

    @Override
    public void onCreated(AlertDialog dialog) {

        // Setting the click listener on the button view replaces the dialog's own handler, so the
        // dialog closes only through the explicit dismiss below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ActivityHelper helper = tone.trainer.helper;
                BaseActivity activity = helper.activity;
                activity.eventLogger.logEvent(activity, helper.appData, "CLK_TONEGEN_SAVE");
                tone.dialogManager.dismiss();
                // Working values become the saved values, and speedSettings is reloaded from them
                // before the labels read the speeds and frequency back.
                tone.toneGain = tone.toneHertz;
                tone.dashCount = tone.dotCount;
                tone.spaceCount = tone.cueCount;
                tone.speedSettings.setFrequency(tone.toneGain);
                tone.speedSettings.setSpeed(tone.dashCount, tone.spaceCount);
                if (tone.appData.isFarnsworthEnabled) {
                    // With speedWPM 20 and speedWPMFarnsworth 15, the label ends in " 20 wpm", a
                    // newline and "Farnsworth 15 wpm"; without Farnsworth, the second line is left
                    // empty.
                    tone.trainer.trainerViews.speedButton.setText(tone.trainer.getString(R.string.app_text_speed) + " " + tone.speedSettings.speedWPM + " wpm" + '\n' + "Farnsworth " + tone.speedSettings.speedWPMFarnsworth + " wpm");
                }
                else {
                    tone.trainer.trainerViews.speedButton.setText(tone.trainer.getString(R.string.app_text_speed) + " " + tone.speedSettings.speedWPM + " wpm" + '\n');
                }
                tone.trainer.getString(R.string.app_text_speed);
                // The frequency comes back from speedSettings after setFrequency, so the label
                // shows the value that was actually stored.
                tone.trainer.trainerViews.toneButton.setText(tone.trainer.getString(R.string.app_text_tone) + '\n' + tone.speedSettings.getFrequency() + " hz");

                tone.applySettings();

                // The activity restarts only when the tone button is enabled; otherwise the saved
                // values are just applied in place.
                if (tone.trainer.trainerViews.toneButton.isEnabled())
                {
                    tone.trainer.overlay.getManager().animate(tone.trainer, 40, true,
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Restart the activity without transition animations
                                    Intent intent = tone.trainer.getIntent();
                                    // The zero transitions are set around both the close and the
                                    // new start, so the trainer reopens from its own intent with
                                    // no visible animation.
                                    tone.trainer.overridePendingTransition(0, 0);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    tone.trainer.onBackPressed();
                                    tone.trainer.overridePendingTransition(0, 0);
                                    tone.trainer.startActivity(intent);
                                }
                            });
                }

            }
        });

        // Show the frequency carousel only while the tone label is enabled
        if (tone.appData.isFarnsworthEnabled) {
            // With Farnsworth on, index 1 holds the Farnsworth speed, so frequency moves to index
            // 2.
            CarouselView farnsworth  = (CarouselView) spinners.carousels[2];
            CarouselState man = farnsworth.getManager();
            if (tone.trainer.trainerViews.toneButton.isEnabled()) {
                man.carousel.setVisibility(View.VISIBLE);
            } else
                man.carousel.setVisibility(View.INVISIBLE);
        }
        else
        {
            // Without Farnsworth there are only two carousels: speed at index 0 and frequency at
            // index 1.
            CarouselView frequency  = (CarouselView) spinners.carousels[1];
            CarouselState man = frequency.getManager();
            if (tone.trainer.trainerViews.toneButton.isEnabled()) {
                man.carousel.setVisibility(View.VISIBLE);
            } else
                man.carousel.setVisibility(View.INVISIBLE);
        }

        int wpm0 = tone.speedSettings.speedWPM;
        int wpm1 = tone.speedSettings.speedWPMFarnsworth;
        // The cast drops any fractional part, so the frequency is looked up as a whole-number
        // label, the same form the slider listener parses.
        int hzFreq = (int)tone.speedSettings.getFrequency();
        // Speeds are turned into strings because the spinner data finds positions by label text,
        // not by number.
        spinners.scrollTo(tone.trainer, 0, tone.appData.spinnerData.indexOfWpm("" + wpm0));
        if (tone.appData.isFarnsworthEnabled) {
            spinners.scrollTo(tone.trainer, 1, tone.appData.spinnerData.indexOfWpm("" + wpm1));
            spinners.scrollTo(tone.trainer, 2, tone.appData.spinnerData.indexOfFrequency("" + hzFreq));
        }
        else
            spinners.scrollTo(tone.trainer, 1, tone.appData.spinnerData.indexOfFrequency("" + hzFreq));
    }

    public SpeedToneSaveDialogListener(ActivityTrainer_SpeedTone tone, CarouselData spinners) {
        super();
        this.tone = tone;
        this.spinners = spinners;
    }
}
