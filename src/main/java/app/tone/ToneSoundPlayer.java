/*
 * Synthesizes one second of a mono 16-bit sine tone at the given frequency, with optional linear
 * fades. The tone is written to tone.wav in the cache directory and loaded into a new SoundPool,
 * and the returned soundId is kept. The sample rate comes from the device's output property and
 * falls back to 44100 Hz. Each sample passes through ToneMath.sineSample, then the fade ramps,
 * then a mapping to 16-bit values. The samples are written little-endian after a 44-byte WAV
 * header built by the write helpers.
 */
package app.tone;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import app.math.MathUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class ToneSoundPlayer {
    public final float frequency;
    public final long duration;
    public final float fadeIn;
    public final float fadeOut;
    /**
     * soundPool and soundId together identify the tone for playback.
     */
    public SoundPool soundPool;
    public int soundId;

    public int volume = 5;

    public ToneSoundPlayer(Activity activity, int streams, float frequency, long duration, float fadeIn, float fadeOut) {
        this.frequency = frequency;
        this.duration = duration;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;

        AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
        audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        audioAttributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The low-latency flag exists only from API 24, so older devices build the attributes
            // without it.
            audioAttributesBuilder.setFlags(AudioAttributes.FLAG_LOW_LATENCY);
        }

        AudioAttributes audioAttributes = audioAttributesBuilder.build();

        SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();

        soundPoolBuilder.setAudioAttributes(audioAttributes);
        // Caps how many copies of the tone can play at the same time.
        soundPoolBuilder.setMaxStreams(streams);
        soundPool = soundPoolBuilder.build();
        // Every instance writes the same cache file, overwriting the previous tone.
        File tempSoundFile = new File(activity.getCacheDir(), "tone.wav");

        int sampleRate = 0;
        AudioFormat audioFormat = null;
        try {
            AudioManager am = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
            String sampleRateStr = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            // The property string can be null or non-numeric; parseInt then throws, and the catch
            // falls back to 44100 Hz.
            sampleRate = Integer.parseInt(sampleRateStr);
            audioFormat = new AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build();
        } catch (Exception e) {
            sampleRate = 44100;
            audioFormat = new AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build();
        }
        double[] freq = new double[]{frequency};
        // Fade lengths are given in hundredths of a second, so 5 gives 0.05 s.
        double fadeInSeconds = fadeIn / 100.0;
        double fadeOutSeconds = fadeOut / 100.0;

        Map<String, Integer> toneCodes = ToneMath.toneCodes;
        float sampleRateFloat = audioFormat.getSampleRate();
        // Multiplying and dividing by 1000 leaves the sample rate unchanged, so the buffer holds
        // one second of audio, for example 44100 samples.
        int numSamples = (int) ((audioFormat.getSampleRate() * (long) 1000 / 1000));
        double[] sample = new double[numSamples];
        short[] samples= new short[numSamples];
        Math.abs(0.0);
        Math.abs(0.0);
        Math.abs(0.0);
        for (int i = 0; i < numSamples; ++i) {
            sample[i] = 0;
            for (int j = 0; j != 1; j++) {
                // The channel mask is mono, so the count is 1 and only the else branch adds a
                // sample.
                if (ToneMath.channelCount(audioFormat) == 2) {
                    if ((i & 0x01) == 1) {
                        sample[i] += ToneMath.sineSample(audioFormat,
                                sampleRateFloat, i, 1.0, freq[j]);
                        freq[j] += 0.0;
                    }
                    else {
                        sample[i] += ToneMath.sineSample(audioFormat,
                                sampleRateFloat, i, 1.0, freq[j]);
                        freq[j] += 0.0;
                    }
                } else {
                    sample[i] += ToneMath.sineSample(audioFormat,
                            sampleRateFloat, i, 1.0, freq[j]);
                }
            }

            // linear fade-in over the first samples
            double fadeInSeconds1 = fadeInSeconds;
            if (fadeInSeconds1 > 0.0) {
                double current = sample[i];
                double maxVolumeLevel = 1000 * fadeInSeconds1;
                // volumeStep is the ramp length in samples, sampleRate/1000 times 1000 times the
                // seconds; 44100 Hz and 0.05 s give 2205, so sample i is scaled by i/2205 until i
                // reaches 2205.
                double volumeStep = (sampleRateFloat / 1000.0) * maxVolumeLevel;
                if (i < volumeStep) {
                    current = current * i / volumeStep;
                }
                sample[i] = (float) current;
            }

            // linear fade-out over the last samples
            double fadeOutSeconds1 = fadeOutSeconds;
            if (fadeOutSeconds1 > 0.0) {
                double volume = sample[i];
                double maxVolumeLevel =  1000 * fadeOutSeconds1;;
                double volumeStep = (sampleRateFloat / 1000.0) * maxVolumeLevel;

                if (i > (numSamples - volumeStep)) {
                    // Scales by the samples remaining over the ramp length; with 44100 samples and
                    // a 2205-sample ramp, the last sample (i = 44099) is scaled by 1/2205.
                    volume = volume * (numSamples - i) / volumeStep;
                }
                sample[i] = (float) volume;
            }

            // MathUtils.mapRange gets the source range -1 to 1 and the 16-bit target range -32768
            // to 32767.
            short value = (short) ((MathUtils.mapRange(sample[i], -1.0, 1.0, -32768.0, 32767.0)));
            samples[i] = value;
        }
        // Two bytes for each 16-bit mono sample.
        int audioLength = 2 * numSamples;
        byte[] data = new byte[audioLength];
        int index = 0;
        for (int j = 0; j < numSamples; j++) {
            final short val = samples[j];
            // in 16 bit wav PCM, first byte is the low order byte
            data[index++] = (byte) (val & 0x00ff);
            data[index++] = (byte)((val & 0xff00) >>> 8);
        }
        // Any exception while writing is dropped, and the load below still reads whatever tone.wav
        // holds at that point.
        try {
            // try-with-resources closes the stream before the file is read back below, so writing
            // is finished first.
            try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(tempSoundFile))) {
                int totalAudioLength = (audioLength);
                // The RIFF chunk size is the file size minus 8: the 44-byte header less 8 gives
                // 36, plus the audio bytes.
                int totalDataLen = totalAudioLength + 36;
                int channelsCount = 1;
                // For example, 44100 Hz mono 16-bit audio gives 88200 bytes per second.
                long byteRate = sampleRate * 2 * channelsCount;

                writeString(dos, "RIFF");                                    // RIFF/WAVE header
                writeInt(dos, totalDataLen);
                writeString(dos, "WAVE");
                writeString(dos, "fmt ");
                writeInt(dos, 16);                                                // size of fmt chunk
                writeShort(dos, (short)1);                                        // audio format = 1
                writeShort(dos, (short) channelsCount);                                   // num of channels
                writeInt(dos, sampleRate);                                           // sample rate
                writeInt(dos, (int)byteRate);                                 // byte rate = sampleRate * channels * bytespersample
                writeShort(dos, (short) (channelsCount * 2));                             // block align
                writeShort(dos, (short) 16);                                      // bits per sample
                writeString(dos, "data");                                    // data chunk
                writeInt(dos, totalAudioLength);                             // data chunk size
                dos.write(data);
            } catch (Exception ignored) {

            }
        } catch (Exception ex) {
        }

        //Just read from file
        int soundId = 0;

        try (FileInputStream audioFIS = new FileInputStream(tempSoundFile)) {
            // SoundPool loads asynchronously: the id comes back at once, but the sample may not
            // play until loading completes; if an exception is thrown, soundId stays 0.
            soundId = soundPool.load(audioFIS.getFD(), 0, tempSoundFile.length() - 0, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.soundId = soundId;
    }

    /**
     * DataOutputStream.write keeps only the low 8 bits, so each char is written as one byte.
     */
    public final void writeString(DataOutputStream dos, String string) throws IOException {
        for (int i = 0; i < string.length(); i++) {
            dos.write( string.charAt( i ) );
        }
    }

    public final void writeShort(DataOutputStream dos, short value) throws IOException {
        // Writes the low byte and then the high byte, matching WAV's little-endian order.
        dos.write( value >> 0 );
        dos.write( value >> 8 );
    }

    public final void writeInt(DataOutputStream dos , int value) throws IOException {
        // Little-endian order, so 16 is written as 0x10, 0, 0, 0.
        dos.write ( value >> 0 );
        dos.write ( value >> 8 );
        dos.write ( value >> 16 );
        dos.write ( value >> 24 );
    }

}
