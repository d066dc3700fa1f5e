/*
 * Engine finish listener that completes stopRecord: it stops the engine, sets status and forwards
 * the result to the caller's callback.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class StopRecordCallback implements FinishListener {
    final AudioRecorderWrapper owner;
    final RecordStopCallbackIface listener;

    StopRecordCallback(AudioRecorderWrapper audioRecorderWrapper, RecordStopCallbackIface recordStopCallbackIface) {
        this.owner = audioRecorderWrapper;
        this.listener = recordStopCallbackIface;
    }

    @Override
    public void onFinished(long duration, String path) {
        // A failed stop sets status to -1 and replaces duration with -1, which RecordFinishAdapter
        // ignores. The callback is still called in both cases.
        try {
            this.owner.recorder.stop();
            this.owner.status = 0;
        } catch (Exception e) {
            Log.e(AudioRecorderWrapper.TAG, "StopRecord ErrMsg[" + e.getMessage() + "]");
            this.owner.status = -1;
            duration = -1L;
        }
        if (this.listener != null) {
            this.listener.onStop(duration, path);
        }
    }
}
