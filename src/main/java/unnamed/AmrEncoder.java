/*
 * Encodes recorded PCM by passing each buffer to the native AudioCodec with a speed mode chosen
 * per call from the encoder backlog and from past encode times. The timing average lives in one
 * static SpeedStats, so every AmrEncoder instance feeds and reads the same figures.
 */
package unnamed;

import android.os.SystemClock;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.protocol.PByteArray;
import com.rennonix.ga.service.voice.AudioCodec;

/**
 * 录音编码成 AMR
 */
public class AmrEncoder extends VoiceRecorder {

    private static final String TAG6 = AmrEncoder.class.getSimpleName();
    static SpeedStats speedStats = new SpeedStats();
    private int speedMode = 1;

    private final int encodeMode = 1;

    @Override
    protected boolean encodePcm(boolean last, byte[] sampleBuffer, PByteArray compressedBuffer) {
        // getPendingCount returns -1 when no data callback is attached, which falls into the queue
        // < 9 branch. A queue of exactly 9 or 10 keeps the previous mode, so the mode does not
        // flip on every call near the limit.
        int queue = getPendingCount();
        if (queue <= 10 && !last) {
            if (queue < 9) {
                speedMode = 1;
            }
        } else {
            Log.w(TAG6, "speed up amrcodec queue:" + queue + " stop:" + last);
            speedMode = 0;
        }

        // Once ten timed encodes average more than 240 ms, mode 0 is forced whatever the queue
        // length.
        if (speedStats.count >= 10 && speedStats.averageMillis > 240) {
            speedMode = 0;
        }

        long coast = SystemClock.elapsedRealtime();
        if (!AudioCodec.decode(encodeMode, sampleBuffer, compressedBuffer, speedMode)
                || compressedBuffer == null) {
            Log.e(TAG6, "pcm2amr failed, native failed frames.length = " + sampleBuffer.length);
            return false;
        }
        coast = SystemClock.elapsedRealtime() - coast;
        // Only mode 1 runs are timed, so mode 0 calls never pull down the average that forced
        // them.
        if (speedMode == 1) {
            speedStats.addSample(coast);
        }

        return true;
    }

    @Override
    protected boolean initEncoder(int amrMode) {
        return AudioCodec.setEnabled(true);
    }

    @Override
    protected boolean releaseEncoder() {
        return AudioCodec.isAvailable();
    }

    public static final int[] amrFrameTypes = {13, 14, 16, 18, 20, 21, 27, 32};
}
