/*
 * Turns carousel positions in the speed/tone dialog into tone's working values, which are the
 * character speed, the Farnsworth speed and the tone frequency. On initialization, speedSettings
 * is loaded from those working values and applied. On each position change, the labels are parsed
 * and stored, and only the speeds are pushed into speedSettings. The carousel layout depends on
 * isFarnsworthEnabled: speed, Farnsworth speed and frequency when it is on, or speed and frequency
 * when it is off.
 */
package app.trainer;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselListener;
import app.carousel.CarouselView;
import app.carousel.DigitsToInteger;
import app.morse.ui.RangeMapper;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_SpeedTone;
import com.symevex.tools.morsecodetrainer.ApplicationMain_DATA;

/**
 * Listener for speed/tone carousel (slider) events
 */
public class SpeedToneSliderListener extends CarouselListener<Integer> {

    /**
     * The working fields written here are the ones SpeedToneSaveDialogListener copies into the
     * saved values on save.
     */
    public final ActivityTrainer_SpeedTone tone;

    @Override
    public void onInitialize(int[] positions, RecyclerView[] carousels, DigitsToInteger<Integer> spinText) {
        // The working values, not the saved ones, are loaded, so the carousels start out
        // previewing whatever was picked last.
        tone.speedSettings.setFrequency(tone.toneHertz);
        tone.speedSettings.setSpeed(tone.dotCount, tone.cueCount);
        tone.applySettings();
    }

    @Override
    public void onLayoutViews(CarouselView[] spinners, RecyclerView[] carousels, Toolbar toolbar, Button[] buttons, View[] views) {
    }

    @Override
    public void onTouchChanged(int carouselIndex, int offset, boolean touched) {
    }

    @Override
    public void onPositionChanged(int carouselIndex, int position, boolean immediate, int[] positions, int[] offsets, DigitsToInteger<Integer> spinText) {

        // Map each carousel position to a spinner label index and parse the selected value (0 if not a number)
        int _carouselIndex = (int) RangeMapper.mapRange(positions[0], 3, 3, 3+34, 3+34);
        String wpmInt;
        int dotsInt;
        dotsInt = 0;
        // The first carousel always indexes wpmLabels; the speed carousels map through a wider
        // range (34) than the Farnsworth and frequency carousels (24).
        wpmInt = ApplicationMain_DATA.SpinnerData.wpmLabels.get(_carouselIndex);
        try {
            dotsInt = Integer.parseInt(wpmInt);
        }
        catch (Exception ex) {
        }
        // A label such as "25" stores 25; a label that is not a number stores 0.
        tone.dotCount = dotsInt;

        int cuesInt;
        // When Farnsworth is off, cueCount keeps its earlier value and is still passed to setSpeed
        // below.
        if (tone.appData.isFarnsworthEnabled) {
            _carouselIndex = (int) RangeMapper.mapRange(positions[1], 3, 3, 3 + 24, 3 + 24);
            cuesInt = 0;
            wpmInt = ApplicationMain_DATA.SpinnerData.wpmLabels.get(_carouselIndex);
            try {
                cuesInt = Integer.parseInt(wpmInt);
            }
            catch (Exception ex) {
            }
            tone.cueCount = cuesInt;
            _carouselIndex = (int) RangeMapper.mapRange(positions[2], 3, 3, 3 + 24, 3 + 24);
            String frequencyInt;
            int hertzInt = 0;
            frequencyInt = ApplicationMain_DATA.SpinnerData.frequencyLabels.get(_carouselIndex);
            try {
                hertzInt = Integer.parseInt(frequencyInt);
            }
            catch (Exception ex) {
            }
            // The frequency is only stored here; speedSettings gets it when setFrequency is next
            // called with toneHertz.
            tone.toneHertz = hertzInt;
        }
        else {
            _carouselIndex = (int) RangeMapper.mapRange(positions[1], 3, 3, 3 + 24, 3 + 24);
            String frequencyInt;
            int hertzInt = 0;
            frequencyInt = ApplicationMain_DATA.SpinnerData.frequencyLabels.get(_carouselIndex);
            try {
                hertzInt = Integer.parseInt(frequencyInt);
            }
            catch (Exception ex) {
            }
            tone.toneHertz = hertzInt;
        }

        // Only the speeds are updated and nothing is applied here; applySettings runs on
        // initialization, save and cancel.
        tone.speedSettings.setSpeed(tone.dotCount, tone.cueCount);
    }

    @Override
    public void onScrolled(int carousel, boolean enabled, long diffenrece) {

    }

    @Override
    public void onSettled(int carouselIndex, int[] positions, int[] offsets, DigitsToInteger<Integer> spinText) {
    }

    public SpeedToneSliderListener(ActivityTrainer_SpeedTone tone) {

        this.tone = tone;
    }
}
