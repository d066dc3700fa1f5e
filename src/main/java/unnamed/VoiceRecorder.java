/*
 * Captures 16-bit mono PCM through one AudioRecord held in a static field shared by every
 * instance, while subclasses supply the encoder through encodePcm, initEncoder and releaseEncoder.
 * Calls follow a state order: setOutputPath and setAudioSource while INITIALIZING, prepare builds
 * the AudioRecord and moves to READY, start moves to RECORDING and begins capture, and
 * stopRecording drains the last data, finishes the data callback and sets STOPPED. stop releases
 * the AudioRecord in any state, and release returns to INITIALIZING for another round. Every
 * assignment of the AudioRecord happens under the static bufferLock.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.protocol.PByteArray;

public abstract class VoiceRecorder extends AudioRecorder {
    final static String TAG = VoiceRecorder.class.getSimpleName();

    // AudioRecord 访问锁（共用）
    final static byte[] bufferLock = new byte[]{};
    // dataCallback 访问锁（共用）
    final static byte[] callbackLock = new byte[]{};

    /**
     * Static, so prepare or stop on any instance replaces or releases the AudioRecord for all of
     * them; it is only reassigned inside bufferLock.
     */
    static IdentifiedAudioRecord sharedRecord = null;

    private HandlerThread recordThread;
    private Handler handler;

    // 录音相关
    private int audioSource = -1;
    /**
     * Index into sampleRates for the active capture rate; initRecorder advances it when a rate
     * fails, and stopRecording uses it to pick frameSizes.
     */
    int sampleRateIndex = 0;
    /**
     * Target rate that ResamplingEncoder converts to.
     */
    final int standardSampleRate = 16000;
    /**
     * Set by setChannelCount; initRecorder sizes buffers from AudioConstants.channelCount instead.
     */
    int channelCount = 0;
    String outputPath = null;
    long maxDuration = 0;
    private final boolean muted = false;

    // 缓存
    int bufferBytes = 0;
    private int frameBytes = 0;
    final static int[] sampleRates = AudioConstants.sampleRates;

    // 监听相关
    private AudioRecord.OnRecordPositionUpdateListener positionListener = new PeriodicReadListener(this);
    /**
     * Frames between position notifications; 960 at 8000 Hz.
     */
    private int framePeriod = 0;
    /**
     * Its handler stops the recording and reports error -2 when silence is detected.
     */
    SilenceDetector silenceMonitor = new SilenceDetector(new SilenceHandler(this));

    // 状态记录
    RecorderState2 recorderState;  // 录制状态
    long startTime = 0;     // 开始时间
    /**
     * Starts true and is cleared by the first successful initRecorder; nothing here sets it true
     * again, so later calls make a single attempt.
     */
    private boolean needsRetry = true;
    AmrEncoder2 dataCallback = null;
    /**
     * Divided by frameSizes in stopRecording to give milliseconds; cleared by release.
     */
    int totalBytes = 0;
    /**
     * Count that getVolume hands out and clears.
     */
    int pendingFrames = 0;

    public VoiceRecorder() {
    }

    protected int getPendingCount() {
        // -1 means no data callback is attached.
        return dataCallback == null ? -1 : dataCallback.pendingCount;
    }

    @Deprecated
    @Override
    public void setHandler(Handler handler) {

    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        try {
            // The listener is only forwarded while INITIALIZING; in other states the call is
            // ignored.
            if (recorderState == RecorderState2.INITIALIZING) {
                super.setErrorListener(listener);
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            } else {
                Log.e(TAG, "Unknown error occured while setting output path");
            }
            recorderState = RecorderState2.ERROR;
        }
    }

    @Override
    public void release() {
        // stop drains the encoder if still recording and releases the AudioRecord.
        stop();

        // Back to INITIALIZING, so a new output path and prepare can follow.
        recorderState = RecorderState2.INITIALIZING;
        outputPath = null;
        totalBytes = 0;
    }

    public boolean initRecorder() {
        int channelCount = AudioConstants.channelCount;

        try {
            pendingFrames = 0;
            // Cleared under callbackLock, the lock that guards this field.
            synchronized(callbackLock) {
                dataCallback = null;
            }

            do {

                // 缓存 120ms 数据
                framePeriod = sampleRates[sampleRateIndex] * 120 / 1000;
                // Three periods: 960 × 3 × 2 × 1 = 5760 bytes; bufferBytes below is one period,
                // 1920, matching AudioConstants.bufferSizes.
                final int bufferSize = framePeriod * 3 * AudioConstants.bitWidth * channelCount;
                // 2 × (8000 × 1 / 1000) = 16 bytes per millisecond.
                frameBytes = AudioConstants.bitWidth * (sampleRates[sampleRateIndex] * channelCount / 1000);

                int minBuffSize = AudioRecord.getMinBufferSize(sampleRates[sampleRateIndex],
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                int forSystemBufSize = bufferSize;
                // The system minimum wins when larger, but reads still use bufferBytes.
                if (bufferSize < minBuffSize) {
                    forSystemBufSize = minBuffSize;
                }

                Log.d(TAG, "init bufferSize(2):" + bufferSize + " framePeriod:" + framePeriod + " forSystemBufSize:" + forSystemBufSize);
                bufferBytes = bufferSize / 3;

                Log.d(TAG, "!!out mutex :" + bufferLock.hashCode());
                synchronized(bufferLock) {
                    Log.d(TAG, "!!in mutex :" + bufferLock.hashCode() + " :" + sharedRecord);

                    if (sharedRecord != null) {
                        // The old record is released before a new one is built, so only one native
                        // recorder exists even if another instance created it.
                        sharedRecord.release();
                        sharedRecord = null;
                    }

                    sharedRecord = new IdentifiedAudioRecord(audioSource,
                            sampleRates[sampleRateIndex],
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            forSystemBufSize);

                    if (sharedRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        // On failure the next rate is tried; with a single rate the loop ends
                        // after one attempt and the check below throws.
                        if (sampleRateIndex < sampleRates.length) {
                            sampleRateIndex++;
                        }

                    } else {
                        Log.d(TAG, "@@@@@@@@@@@@!!in mutex :" + bufferLock.hashCode() + " :" + sharedRecord);
                        // Position callbacks go to PeriodicReadListener every framePeriod frames.
                        sharedRecord.setRecordPositionUpdateListener(positionListener, null);
                        // 设置 onPeriodicNotification 回调周期
                        sharedRecord.setPositionNotificationPeriod(framePeriod);

                        needsRetry = false;
                        Log.i(TAG, "SAMPLE_RATE [%d] hz is usable !", sampleRates[sampleRateIndex]);
                    }
                }
            } while (needsRetry && sharedRecord.getState() != AudioRecord.STATE_INITIALIZED && sampleRateIndex < sampleRates.length);

            // A record that never initialized ends up here and the catch turns it into ERROR and
            // false.
            if (sharedRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new Exception("AudioRecord initialization failed");
            }

            recorderState = RecorderState2.INITIALIZING;
            return true;
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            } else {
                Log.e(TAG, "Unknown error occur while initializing recording");
            }

            recorderState = RecorderState2.ERROR;
        }
        return false;
    }

    @Override
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * @param audioSource 音源输入类型
     */
    @Override
    public void setAudioSource(int audioSource) {
        // Stored as the AudioRecord source. prepare rejects the initial -1.
        this.audioSource = audioSource;
    }

    @Override
    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    @Override
    public int getVolume() {
        int v = 0;
        if (recorderState == RecorderState2.RECORDING) {
            // Returns the count gathered since the last call and resets it; outside RECORDING the
            // result is 0.
            v = pendingFrames;
            pendingFrames = 0;
        }

        return v;
    }

    @Override
    public void setOutputPath(String output) {
        if (recorderState == RecorderState2.INITIALIZING) {
            // A call in any other state leaves the path unchanged and sets ERROR.
            outputPath = output;
        } else {
            recorderState = RecorderState2.ERROR;
        }
    }

    @Override
    public void start() {
        Log.d(TAG, "Start now  state:" + recorderState);
        // Only valid from READY, which a successful prepare sets.
        if (recorderState == RecorderState2.READY) {
            startTime = SystemClock.elapsedRealtime();
            recorderState = RecorderState2.RECORDING;

            byte[] buffer = new byte[bufferBytes];
            int read;

            synchronized(bufferLock) {
                if (sharedRecord == null) {
                    Log.w(TAG, "aRecorder is null");
                    notifyError(-1, outputPath);
                    return;
                }

                // Silence detection begins before capture starts.
                silenceMonitor.start();
                sharedRecord.startRecording();
                // One buffer is read right after starting and dropped; its data never reaches the
                // callback.
                read = sharedRecord.read(buffer, 0, bufferBytes);
                Log.d(TAG, "read coast when start %d", read);
            }
            Log.d(TAG, "in Start Read:" + read);
        } else {
            Log.e(TAG, "start() called on illegal state");
            recorderState = RecorderState2.ERROR;
        }
    }

    @Override
    public boolean prepare() {
        // Parsed as: not INITIALIZING, or a record exists and is not initialized. The state is set
        // to ERROR and the record released before the throw, so the message reports ERROR.
        if (recorderState != RecorderState2.INITIALIZING
                || sharedRecord != null
                && sharedRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            recorderState = RecorderState2.ERROR;
            stop();
            throw new IllegalStateException(
                    String.format("state is not correct, state [%s], aRecorder %b", recorderState, sharedRecord != null)
            );
        }

        // This and the audio source check throw without changing the state, so prepare can be
        // called again once they are set.
        if (outputPath == null) {
            throw new IllegalStateException("must call after setOutputFile");
        }

        if (audioSource == -1) {
            throw new IllegalStateException("must call setAudioSource before prepare");
        }

        // Success leads to READY and then start.
        boolean result = initRecorder();
        if (result) {
            recorderState = RecorderState2.READY;
        } else {
            recorderState = RecorderState2.ERROR;
        }

        return result;
    }

    @Override
    public void stop() {
        // Only a recording is drained and finished; the record is released in every state.
        if (recorderState == RecorderState2.RECORDING) {
            stopRecording();
        } else if (recorderState == RecorderState2.READY) {
        }

        synchronized (bufferLock) {
            // Because the record is static, this also ends capture for any other instance using
            // it.
            if (sharedRecord != null) {
                sharedRecord.release();
                sharedRecord = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void reset() {
        if (recordThread != null && recordThread.isAlive()) {
            // quitSafely is used only from API 19 up; otherwise quit drops pending messages.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                recordThread.quitSafely();
            } else {
                recordThread.quit();
            }
        }

        handler = null;

        if (silenceMonitor != null) {
            silenceMonitor.clearListener();
        }
    }

    @Override
    public long getDuration() {
        // stopRecording zeroes startTime, so the duration reads 0 once stopped.
        return startTime > 0 ? SystemClock.elapsedRealtime() - startTime : 0;
    }

    @Override
    public void setFinishListener(FinishListener listener) {
        // Stops the recording at once and hands duration and path to the listener synchronously;
        // the listener is not stored.
        final long duration = stopRecording();
        listener.onFinished(duration, outputPath);
    }

    final long stopRecording() {
        // Cleared first, so getDuration returns 0 even when the state turns out to be wrong.
        startTime = 0;

        Log.d(TAG, "Stop now  state:" + recorderState);
        if (recorderState == RecorderState2.RECORDING) {
            synchronized(bufferLock) {
                if (sharedRecord != null) {
                    // Stopped and detached from position callbacks under the lock before the drain
                    // below.
                    sharedRecord.stop();
                    sharedRecord.setRecordPositionUpdateListener(null);
                }
            }

            Log.d(TAG, "onPcmRecordStop clean data");
            int read;
            int count = 0;
            do {
                byte[] buffer = new byte[bufferBytes];
                long coast = SystemClock.elapsedRealtime();
                synchronized(bufferLock) {
                    // Reads what the stopped AudioRecord still holds; 0 if it was released
                    // meanwhile.
                    read = sharedRecord == null ? 0 : sharedRecord.read(buffer, 0, bufferBytes);
                }
                Log.d(TAG, "onPcmRecordStop clean data read:" + read);
                Log.d(TAG, "read coast time %d read %d",SystemClock.elapsedRealtime() - coast, read);

                if (dataCallback != null) {
                    // Passed with the raw read count, which can be 0 or a negative error code on
                    // the last pass.
                    dataCallback.write(buffer, read);
                }

                count ++;
            } while (read > 0 && count < 3);
            Log.w("MRecorder", "aRecorder.read = " + read);

            recorderState = RecorderState2.STOPPED;

            if (dataCallback != null) {
                // finish runs after STOPPED is set and after all drained data has been written.
                dataCallback.finish();
            }

            // Milliseconds of audio: for example 16000 bytes / 16 bytes per ms = 1000.
            return totalBytes / AudioConstants.frameSizes[sampleRateIndex];
        } else {
            Log.e(TAG, "onPcmRecordStop() called on illegal state");
            recorderState = RecorderState2.ERROR;
            // -1 marks a stop outside RECORDING, which also sets ERROR.
            return -1;
        }
    }

    /**
     * Subclasses convert one PCM buffer into compressedBuffer and return false on failure;
     * AmrEncoder treats last as a reason to use mode 0.
     */
    protected abstract boolean encodePcm(boolean last, byte[] sampleBuffer, PByteArray compressedBuffer);

    /**
     * The shown subclasses return false when native setup fails.
     */
    protected abstract boolean initEncoder(int amrMode);

    /**
     * Returns the result of the native teardown.
     */
    protected abstract boolean releaseEncoder();
}
