/*
 * Derives fixed PCM capture and AMR encoding sizes from sample rate, sample width and channel
 * count, with one capture rate and mono audio. Static fields initialize in textual order, so
 * sampleRates, channelCount and bitWidth must stay above the static blocks that read them, and
 * frameSizes must be filled before bufferSizes.
 */
package unnamed;

import android.media.AudioFormat;

/**
 * 目前只支持单通道（单声道）
 */
public class AudioConstants {
    /**
     * Returns bytes per sample: 2 for 16-bit, 1 for 8-bit, 0 for any other encoding.
     */
    public static int bitWidthOf(int bitFactor) {
        switch (bitFactor) {
            case AudioFormat.ENCODING_PCM_16BIT:
                return 2;
            case AudioFormat.ENCODING_PCM_8BIT:
                return 1;
        }
        return 0;
    }

    /**
     * The input and output mono constants both map to 1, input stereo to 2, and any other mask to
     * 0.
     */
    public static int channelCountOf(int channelFactor) {
        switch (channelFactor) {
            case AudioFormat.CHANNEL_OUT_MONO:
            case AudioFormat.CHANNEL_IN_MONO:
                return 1;
            case AudioFormat.CHANNEL_IN_STEREO:
                return 2;
        }
        return 0;
    }

    /**
     * 录音用固定的 8000
     */
    public static final int[] sampleRates = {
            //Low quality PSTN
            8000,
    };

    public static final int channelCount = channelCountOf(AudioFormat.CHANNEL_IN_MONO); // 1

    public static final int bitWidth = bitWidthOf(AudioFormat.ENCODING_PCM_16BIT);  // 2

    /**
     * 每个采样率对应单通道的一帧需要的字节数:每ms采样数*位宽
     */
    public static final int[] frameSizes = new int[sampleRates.length];  // 16

    static {
        for (int i = 0; i < sampleRates.length; i++) {
            // 8000 samples/s × 2 bytes × 1 channel / 1000 = 16 bytes per millisecond.
            frameSizes[i] = sampleRates[i] * bitWidth * channelCount / 1000;
        }
    }

    /**
     * 每个采样率对应可以提供 120ms 录音需要的 buffer 大小
     */
    public static final int[] bufferSizes = new int[sampleRates.length]; // 1920
    static {
        for (int i = 0; i < sampleRates.length; i++) {
            bufferSizes[i] = frameSizes[i] * 120;
        }
    }

    public static final AudioCodecMode codecMode = AudioCodecMode.COMPLEX;

    /**
     * 1024 × 2 × 1 = 2048 bytes.
     */
    public static final int frameBufferSize = 1024 * bitWidth * channelCount;

    // AMR 编码用固定的 16000
    private static final int amrSampleRate = 16000;
    public static final int amrChannelCount = channelCountOf(AudioFormat.CHANNEL_OUT_MONO);
    public static final int amrBitWidth = bitWidthOf(AudioFormat.ENCODING_PCM_16BIT);
    /**
     * 1 × 2 × 16000 / 1000 = 32 bytes per ms, so amrBufferSize holds 40 ms, 1280 bytes, and
     * amrBitRate comes to 1024 × 2 × 1 × 2 = 4096.
     */
    public static final int amrFrameSize = amrChannelCount * amrBitWidth * amrSampleRate / 1000;
    public static final int amrBufferSize = amrFrameSize * 40;
    public static final int amrBitRate = 1024 * amrBitWidth * amrChannelCount * 2;
}
