/*
 * Connects a two-carousel picker to the trainer's tone and speech volumes. Each position change
 * reads carousel 0 as tone and carousel 1 as text, subtracts each one's offset, and passes the
 * result through RangeMapper. It then stores the value on the trainer and in its output settings.
 * onInitialize pushes the last volumes into the settings and saves them. The touch, layout, scroll
 * and settle callbacks do nothing.
 */
package app.trainer;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.morse.ui.RangeMapper;
import app.carousel.CarouselListener;
import app.carousel.CarouselView;
import app.carousel.DigitsToInteger;
import app.carousel.ObjectCarouselData;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_VolumeControl;

public class VolumeSliderListener extends CarouselListener<Integer> {

    public final ObjectCarouselData adapter;
    /**
     * Index 0 belongs to the tone carousel and index 1 to the text carousel; each offset is
     * subtracted from that carousel's parsed value.
     */
    public final int[] offsets;

    public final ActivityTrainer_VolumeControl trainer;

    public VolumeSliderListener(final ActivityTrainer_VolumeControl context, final ObjectCarouselData sliderAdapter, final int[] volumeOffsets) {
        trainer = context;
        adapter = sliderAdapter;
        offsets = volumeOffsets;
    }

    @Override
    public void onPositionChanged(final int activeCarouselIndex, final int activeDotOrdinal, final boolean draggingCurrentCarousel, final int[] page, final int[] position, final DigitsToInteger<Integer> digitsToInteger) {
        // The subtraction is done in long and then cast to int. For example, a parsed value of 5
        // with offsets[0] of 1 gives a tone volume of 4 before mapping.
        trainer.lastToneVolume = (int)(digitsToInteger.parseDigits(new int[]{ page[0] }) - (long) offsets[0]);
        trainer.lastTextVolume = (int)(digitsToInteger.parseDigits(new int[]{ page[1] }) - (long) offsets[1]);

        // clamp to allowable range
        trainer.lastToneVolume = (int) RangeMapper.mapRange(trainer.lastToneVolume, 1.0, 1.0, 10.0, 10.0);
        trainer.lastTextVolume = (int) RangeMapper.mapRange(trainer.lastTextVolume, 1.0, 1.0, 10.0, 10.0);

        // Written after mapping, so the settings and the last-volume fields hold the same values.
        // Position changes do not call saveVolumes; only onInitialize does.
        trainer.settings.toneOutput.volume = trainer.lastToneVolume;
        trainer.settings.speechOutput.volume = trainer.lastTextVolume;
    }

    @Override
    public void onInitialize(final int[] values, final RecyclerView[] recyclerViews, final DigitsToInteger<Integer> digitsToInteger) {
        // Copies the remembered volumes into the settings before saveVolumes, so what is saved
        // matches the last values.
        trainer.settings.toneOutput.volume = trainer.lastToneVolume;
        trainer.settings.speechOutput.volume = trainer.lastTextVolume;
        trainer.saveVolumes();
    }

    @Override
    public void onTouchChanged(final int carouselIndex, final int dotOrdinal, final boolean fromUser) {
    }

    @Override
    public void onLayoutViews(final CarouselView[] carousels, final RecyclerView[] recyclerViews, final Toolbar toolbar, final Button[] buttons, final View[] views) {
    }

    @Override
    public void onScrolled(final int carouselIndex, final boolean dragging, final long timestamp) {
    }

    @Override
    public void onSettled(final int carouselIndex, final int[] page, final int[] position, final DigitsToInteger digitsToInteger) {
    }
}
