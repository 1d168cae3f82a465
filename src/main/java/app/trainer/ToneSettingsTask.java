/*
 * Builds and shows the speed and tone dialog: it snapshots the current settings twice, builds one
 * carousel row per setting, and passes the view, spinner adapter, slider listener and save
 * listener to the dialog manager. The save listener receives the same carousel data object.
 */
package app.trainer;

import android.view.View;

import app.carousel.ObjectCarouselData;
import app.dialog.GridViewBuilder;

import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_SpeedTone;
import com.symevex.tools.morsecodetrainer.ApplicationMain_DATA;

import java.util.ArrayList;

/**
 * Opens the speed and tone dialog: carousels for speed, Farnsworth speed when enabled, and tone.
 */
public class ToneSettingsTask implements Runnable {
    public final ActivityTrainer_ActionHandler handler;

    public ToneSettingsTask(ActivityTrainer_ActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ActivityTrainer_SpeedTone tone = handler.speedTone;
        // Saved values (restored by Cancel) and working values (moved by the carousels) both start
        // at the live settings.
        tone.toneGain = tone.speedSettings.getFrequency();
        tone.dashCount = tone.speedSettings.speedWPM;
        tone.spaceCount = tone.speedSettings.speedWPMFarnsworth;
        tone.toneHertz = tone.toneGain;
        tone.dotCount = tone.dashCount;
        tone.cueCount = tone.spaceCount;

        ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
        ArrayList<String> labels = new ArrayList<String>();
        // Copies, so the carousel never holds the shared SpinnerData lists themselves.
        rows.add(new ArrayList<Object>(ApplicationMain_DATA.SpinnerData.wpmLabels));
        labels.add(tone.trainer.getString(R.string.app_text_speed));
        // With Farnsworth off there are two rows, speed then tone; with it on, Farnsworth sits
        // between them, so tone moves from row index 1 to 2.
        if (tone.appData.isFarnsworthEnabled) {
            rows.add(new ArrayList<Object>(ApplicationMain_DATA.SpinnerData.wpmLabels));
            labels.add("Farnsworth");
        }
        rows.add(new ArrayList<Object>(ApplicationMain_DATA.SpinnerData.frequencyLabels));
        labels.add(tone.trainer.getString(R.string.app_text_tone));
        // count is 2 or 3 and sizes each parallel array below.
        int count = rows.size();
        int[] counts = new int[count];
        int[] sizes = new int[count];
        int[] positions = new int[count];
        // Every row gets the same count and start position; only the size follows its label list.
        for (int i = 0; i != count; i++) {
            counts[i] = 5;
            sizes[i] = rows.get(i).size();
            positions[i] = 3;
        }
        ObjectCarouselData data = new ObjectCarouselData(tone.trainer, count, counts,
                labels.toArray(new String[0]), sizes, rows, positions, 5);
        data.infinite = false;
        String title = tone.trainer.getString(R.string.app_hint_speed_title);
        View panel = new GridViewBuilder().createView(tone.trainer, data, title, 75, 25,
                new SpeedToneSpinnerAdapter(tone), new SpeedToneSliderListener(tone));
        tone.dialogManager.showDialogWrap(tone.trainer, title, panel, 75, new SpeedToneSaveDialogListener(tone, data));
    }
}
