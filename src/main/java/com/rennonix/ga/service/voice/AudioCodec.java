package com.rennonix.ga.service.voice;

import com.rennonix.ga.net.protocol.PByteArray;
import com.rennonix.ga.net.protocol.PInt;

/**
 * Replaces the missing native library behind this class with a plain Java codec; the real AMR
 * coding is not at hand and none is applied: "encoded" voice is the 16-bit mono PCM itself, and
 * decoding hands it back. The resampler converts 16-bit mono PCM between two rates by linear
 * interpolation.
 */
public class AudioCodec {

    private static int resampleFrom;
    private static int resampleTo;
    private static boolean encoderReady;
    private static boolean decoderReady;

    public static boolean native_init_resampler(int fromRate, int toRate) {
        if (fromRate <= 0 || toRate <= 0) {
            return false;
        }
        resampleFrom = fromRate;
        resampleTo = toRate;
        return true;
    }

    public static boolean native_uninit_resampler() {
        resampleFrom = 0;
        resampleTo = 0;
        return true;
    }

    public static boolean native_resample(byte[] pcm, PByteArray out) {
        if (pcm == null || out == null || resampleFrom <= 0 || resampleTo <= 0) {
            return false;
        }
        int inCount = pcm.length / 2;
        int outCount = (int) ((long) inCount * resampleTo / resampleFrom);
        byte[] result = new byte[outCount * 2];
        for (int i = 0; i < outCount; i++) {
            double pos = (double) i * resampleFrom / resampleTo;
            int index = (int) pos;
            double frac = pos - index;
            int next = Math.min(index + 1, inCount - 1);
            int sample = (int) Math.round(sampleAt(pcm, index) * (1 - frac) + sampleAt(pcm, next) * frac);
            result[i * 2] = (byte) sample;
            result[i * 2 + 1] = (byte) (sample >> 8);
        }
        out.value = result;
        return true;
    }

    public static boolean native_init_encoder(int mode) {
        encoderReady = true;
        return true;
    }

    public static boolean native_uninit_encoder() {
        encoderReady = false;
        return true;
    }

    /**
     * Returns the number of bytes written to out, 0 on failure.
     */
    public static int native_encode(byte[] pcm, PByteArray out) {
        if (!encoderReady || pcm == null || out == null) {
            return 0;
        }
        out.value = pcm.clone();
        return out.value.length;
    }

    /**
     * Switches the encoder on or off for AmrEncoder.
     */
    public static boolean setEnabled(boolean enabled) {
        encoderReady = enabled;
        return true;
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * AmrEncoder's frame coding: mode and speed choose nothing here.
     */
    public static boolean decode(int mode, byte[] pcm, PByteArray out, int speed) {
        if (!encoderReady || pcm == null || out == null) {
            return false;
        }
        out.value = pcm.clone();
        return true;
    }

    public static void native_init_decoder(int codecType) {
        decoderReady = true;
    }

    public static void native_uninit_decoder() {
        decoderReady = false;
    }

    /**
     * Decodes at most outLength.value bytes of PCM from the first inLength bytes of data. Sets
     * outLength.value to the bytes written and returns the input bytes consumed (0: no progress).
     */
    public static int native_decode(byte[] data, int inLength, PByteArray out, PInt outLength) {
        if (!decoderReady || data == null || out == null || outLength == null) {
            return 0;
        }
        int count = Math.min(Math.min(inLength, data.length), outLength.value);
        count -= count % 2;
        if (count <= 0) {
            outLength.value = 0;
            return 0;
        }
        out.value = new byte[count];
        System.arraycopy(data, 0, out.value, 0, count);
        outLength.value = count;
        return count;
    }

    private static int sampleAt(byte[] pcm, int index) {
        return (short) ((pcm[index * 2] & 0xff) | (pcm[index * 2 + 1] << 8));
    }
}
