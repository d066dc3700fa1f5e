/*
 * Engine error listener installed by startRecord for one output path.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class StartRecordCallback implements ErrorListener {
    final AudioRecorderWrapper owner;
    final String path;

    StartRecordCallback(AudioRecorderWrapper audioRecorderWrapper, String path) {
        this.owner = audioRecorderWrapper;
        this.path = path;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The wrapper's error listener gets the output path as its string, not errorMsg.
        if (this.owner.listener != null) {
            this.owner.listener.onError(errorCode, this.path);
        }
        // The engine is then stopped. status becomes -1 only when stop succeeds; a thrown
        // exception is only logged.
        try {
            this.owner.recorder.stop();
            this.owner.status = -1;
        } catch (Exception e) {
            Log.d(AudioRecorderWrapper.TAG, "release error, msg: " + e.getStackTrace());
        }
    }
}
