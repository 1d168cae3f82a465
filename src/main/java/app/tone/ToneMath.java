/*
 * Holds a sorted name-to-code table of ToneGenerator's TONE_ constants, filled once in the static
 * initializer, plus helpers for channel count and sine samples used when synthesizing tones.
 */
package app.tone;

import android.media.AudioFormat;
import android.media.ToneGenerator;

import lib.common.reflect.FieldScanner;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ToneMath {
    public static final Map<String, Integer> toneCodes;

    static {
        new HashMap();
        toneCodes = new TreeMap();
        toneCodes.clear();
        FieldScanner.scan(true, ToneGenerator.class, false, new ToneFieldReader(toneCodes));
    }

    public static int channelCount(AudioFormat audioFormat) {

        // Returns 2 only when both stereo channel bits are set.
        return (audioFormat.getChannelMask() & AudioFormat.CHANNEL_OUT_STEREO) == AudioFormat.CHANNEL_OUT_STEREO ? 2 : 1;
    }

    public static double sineSample(AudioFormat audioFormat, double sampleRate, int index, double amplitude, double frequency) {

        // The channel count is multiplied and then divided, so it cancels out: the result is
        // amplitude*sin(2*pi*frequency*index/sampleRate). For example, 600 Hz at 48000 Hz with
        // index 20 gives sin(pi/2), which is the full amplitude.
        return (Math.sin(((double) index) / sampleRate * (frequency * 3.141592653589793d * ((double) channelCount(audioFormat)) * 2.0d) / ((double) channelCount(audioFormat))) * amplitude);
    }
}
