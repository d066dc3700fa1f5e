/*
 * Drives one AudioRecorder engine through a start/stop cycle and tracks its state in status: 0
 * before any start or after a clean stop, 1 while recording, -1 after a failed prepare, an
 * IOException or a failed stop. The engine is picked once from AudioConstants.codecMode.
 * startRecord configures and starts it synchronously, while stopRecord hands a StopRecordCallback
 * to the engine's finish listener, so status and the caller's callback are updated when the engine
 * reports it finished. Engine errors arrive through StartRecordCallback, which forwards them to
 * the RecordErrorCallback set with setErrorListener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Vibrator;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;

public class AudioRecorderWrapper {
    static final String TAG = AudioRecorderWrapper.class.getSimpleName();
    /**
     * Static, so it is shared by every wrapper, and it is only ever raised. getAmplitude's
     * percentages therefore scale against the loudest volume any instance has reported, with 100
     * as the floor.
     */
    private static int maxAmplitude = 100;
    AudioRecorder recorder;
    /**
     * 0 idle or cleanly stopped, 1 recording, -1 failed. VoiceRecorderHandler checks for 1 to
     * decide whether start, stop and cancel are allowed.
     */
    int status = 0;
    RecordErrorCallback listener = null;
    private Vibrator vibrator = null;

    AudioRecorderWrapper(Context context, Handler handler) {
        // Only the COMPLEX engine receives the handler; a mode outside these three cases leaves
        // recorder null.
        switch (AudioConstants.codecMode) {
            case SYS_AMR_NB:
                this.recorder = new MediaRecorderEngine();
                break;
            case AMR:
                this.recorder = new AmrEncoder();
                break;
            case COMPLEX:
                this.recorder = new ResamplingEncoder();
                this.recorder.setHandler(handler);
                break;
        }
        if (this.vibrator == null) {
            this.vibrator = (Vibrator) context.getSystemService("vibrator");
        }
    }

    public int getStatus() {
        return this.status;
    }

    public void setErrorListener(RecordErrorCallback recordErrorCallback) {
        this.listener = recordErrorCallback;
    }

    public static Recorder createRecorderThread(Context context) {
        // Priority -19 is the value of Process.THREAD_PRIORITY_URGENT_AUDIO. The returned
        // VoiceRecorderHandler processes its messages on this thread, owns a new wrapper and quits
        // the thread on release.
        HandlerThread handlerThread = new HandlerThread("REC_THREAD", -19);
        handlerThread.start();
        return new VoiceRecorderHandler(context, handlerThread);
    }

    public void release() {
        if (this.recorder != null) {
            this.recorder.reset();
        }
    }

    public long getElapsedTime() {
        return this.recorder.getDuration();
    }

    public boolean startRecord(String outputPath, int channelCount) {
        // A null or empty path fails at once, without touching the engine or status.
        if (outputPath == null || outputPath.length() == 0) {
            Log.e(TAG, "fullFilePath is null");
            return false;
        }
        // Releases whatever the engine held from a previous run before it is reconfigured for this
        // path.
        this.recorder.release();
        try {
            // A new StartRecordCallback for each start binds engine errors to this outputPath, and
            // the error listener receives that path instead of the engine's message.
            this.recorder.setErrorListener(new StartRecordCallback(this, outputPath));
            this.recorder.setAudioSource(1);
            this.recorder.setOutputPath(outputPath);
            // RecordStopAdapter, on error code 0, reports a too-long record with this same 60000
            // duration.
            this.recorder.setMaxDuration(60000);
            this.recorder.setChannelCount(channelCount);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A false prepare marks the wrapper failed without starting it. Only an IOException
            // from these calls is caught; other exceptions reach the caller.
            if (!this.recorder.prepare()) {
                this.status = -1;
                return false;
            }
            Log.d(TAG, "recorder.prepare coast " + (SystemClock.elapsedRealtime() - elapsedRealtime));
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            // The 50 ms vibration happens just before start, and only when the device has a
            // vibrator.
            if (this.vibrator != null && this.vibrator.hasVibrator()) {
                this.vibrator.vibrate(50L);
            }
            this.recorder.start();
            Log.d(TAG, "recorder.start coast " + (SystemClock.elapsedRealtime() - elapsedRealtime2));
            // status becomes 1 only after start returns, so getAmplitude keeps returning 0 until
            // then.
            this.status = 1;
            return true;
        } catch (IOException e) {
            Log.e(TAG, "StartRecord File[" + outputPath + "] ErrMsg[" + e.getMessage() + "]");
            this.status = -1;
            return false;
        }
    }

    /**
     * With no engine, the callback, if one is given, fires at once with duration 0 and an empty
     * path. Otherwise StopRecordCallback completes the stop when the engine calls its finish
     * listener.
     */
    public void stopRecord(RecordStopCallbackIface recordStopCallbackIface) {
        if (this.recorder == null) {
            if (recordStopCallbackIface != null) {
                recordStopCallbackIface.onStop(0L, "");
                return;
            }
            return;
        }
        this.recorder.setFinishListener(new StopRecordCallback(this, recordStopCallbackIface));
    }

    // Percentage of the loudest level seen so far.
    public int getAmplitude() {
        // Outside the recording state the level is 0 and maxAmplitude is left unchanged.
        if (this.status != 1) {
            return 0;
        }
        int volume = this.recorder.getVolume();
        // The maximum is raised before dividing, which keeps non-negative volumes within 0..100.
        // With max 100, a volume of 50 gives 50; a volume of 200 lifts max to 200 and gives 100; a
        // later 50 then gives 25.
        if (volume > maxAmplitude) {
            maxAmplitude = volume;
        }
        Log.d("getMaxAmplitude", " map: " + volume + " max:" + maxAmplitude + " per:" + ((volume * 100) / maxAmplitude));
        return (volume * 100) / maxAmplitude;
    }

    @Override
    protected void finalize() throws Throwable {
        // Drops the engine reference when the wrapper is collected; the engine is not reset here.
        this.recorder = null;
        super.finalize();
    }
}
