/*
 * Encodes PCM through native calls, first resampling to the 16000 Hz standard rate whenever the
 * capture rate differs. With the single 8000 Hz rate in AudioConstants, index 0 always takes the
 * resampling path. initEncoder and releaseEncoder make the same rate comparison, so a resampler
 * set up at init is the one torn down.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.protocol.PByteArray;
import com.rennonix.ga.service.voice.AudioCodec;

public class ResamplingEncoder extends VoiceRecorder {

    private static final String TAG = ResamplingEncoder.class.getSimpleName();

    @Override
    protected boolean encodePcm(boolean last, byte[] sampleBuffer, PByteArray compressedBuffer) {
        if (sampleRates[sampleRateIndex] != standardSampleRate) {
            PByteArray sampleBytes = new PByteArray();
            if (!AudioCodec.native_resample(sampleBuffer, sampleBytes)) {
                Log.e(TAG, "resample from %d to %d failed !", sampleRates[sampleRateIndex], standardSampleRate);
                return false;
            }

            // From here on the resampled bytes, not the captured ones, are encoded.
            sampleBuffer = sampleBytes.value;
        }

        if (0 == AudioCodec.native_encode(sampleBuffer, compressedBuffer)) {
            Log.e(TAG, "native_encode failed");
            return false;
        }

        return true;
    }

    @Override
    protected boolean initEncoder(int amrMode) {
        boolean ret = true;
        if (sampleRates[sampleRateIndex] !=  standardSampleRate) {
            ret = AudioCodec.native_init_resampler(sampleRates[sampleRateIndex], standardSampleRate);
        }

        // && short-circuits, so the encoder is not initialized when resampler setup fails; release
        // likewise skips native_uninit_encoder when resampler teardown fails.
        return  ret && AudioCodec.native_init_encoder(amrMode);
    }

    @Override
    protected boolean releaseEncoder() {
        boolean ret = true;
        if (sampleRates[sampleRateIndex] != standardSampleRate) {
            ret = AudioCodec.native_uninit_resampler();
        }

        return ret && AudioCodec.native_uninit_encoder();
    }
}
