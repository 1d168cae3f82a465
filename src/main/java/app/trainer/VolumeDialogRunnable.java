/*
 * Opens the volume dialog. It snapshots the current tone and speech volumes into the volume
 * control's step and last fields. It then builds a two-column carousel model over the same list of
 * values and renders it through GridViewBuilder with TextItemAdapter and VolumeSliderListener. The
 * result is wrapped in a scroll panel and shown with a ToneVolumeDialog that holds the same model.
 * The snapshot has to come first, because ToneVolumeDialog restores settings from the step fields
 * on cancel.
 */
package app.trainer;

import android.view.View;
import android.view.ViewGroup;

import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

import java.util.ArrayList;
import java.util.Arrays;

import app.carousel.ObjectCarouselData;
import app.dialog.GridViewBuilder;
import app.dialog.StringResolver;
import app.morse.ui.AppConstants;

public class VolumeDialogRunnable implements Runnable {
    public final ActivityTrainer_ActionHandler handler;
    public VolumeDialogRunnable(ActivityTrainer_ActionHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        handler.volumeControl.toneVolumeStep = handler.volumeControl.settings.toneOutput.volume;
        handler.volumeControl.textVolumeStep = handler.volumeControl.settings.speechOutput.volume;
        // The sliders start from the same levels, which VolumeSliderListener.onInitialize applies.
        handler.volumeControl.lastToneVolume = handler.volumeControl.toneVolumeStep;
        handler.volumeControl.lastTextVolume = handler.volumeControl.textVolumeStep;
        String title = handler.volumeControl.activity.getString(R.string.app_text_volume);
        int[] itemWidths = {11,11};
        // Eighteen entries: three blanks, Min, 1 to 10, Max and three blanks, so index 3 is Min
        // and index 14 is Max.
        String[] itemValues = new String[] {
                "", "", "",
                "Min",
                "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
                "Max",
                "", "", ""
        };
        ArrayList<ArrayList<Object>> gridValues = new ArrayList<ArrayList<Object>> ();
        {
            // Each row gets its own ArrayList, so the two columns never share a backing list.
            ArrayList<Object> row1 = new ArrayList<Object>();
            row1.addAll(Arrays.asList(itemValues));
            gridValues.add(row1);
        }
        {
            ArrayList<Object> row2 = new ArrayList<Object>();
            row2.addAll(Arrays.asList(itemValues));
            gridValues.add(row2);
        }
        // There are two columns: itemWidths, initialPositions, initialViews and labels must
        // each keep two entries, matching the count of 2 and the two rows.
        int[] initialPositions = {3, 3};
        int[] initialViews = {5, 0};
        String[] labels = new String[] {"Tone Generator", "Text-to-Voice"};
        ObjectCarouselData volumeModel = new ObjectCarouselData(handler.volumeControl.activity, 2, initialViews,
                labels, itemWidths, gridValues,
                initialPositions, 5);
        volumeModel.infinite = false;
        TextItemAdapter renderer = new TextItemAdapter(handler.volumeControl);
        GridViewBuilder builder = new GridViewBuilder();
        View settingsPanel = builder.createView (
                handler.volumeControl.activity, volumeModel, title,
                75, 25, renderer,
                new VolumeSliderListener(handler.volumeControl, volumeModel,
                        initialPositions));
        settingsPanel.setBackgroundColor(-8421505);
        int padding = AppConstants.toPixels(1);
        settingsPanel.setPadding(padding, padding, padding, padding);

        ArrayList<View> cells = new ArrayList<View>();
        cells.add(settingsPanel);

        ViewGroup panel = StringResolver.getInstance(handler.volumeControl.activity)
                .createScrollPanel(handler.volumeControl.activity, cells);

        // The same volumeModel goes to ToneVolumeDialog, so its onCreated can scroll both columns
        // to the stored volumes.
        handler.volumeControl.dialogManager.showDialogWrap(handler.volumeControl.activity,
                title, panel, 75, new ToneVolumeDialog(handler.volumeControl, volumeModel));
    }
}
