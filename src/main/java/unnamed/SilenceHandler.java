/*
 * Ends a recording when the silence detector fires, then reports error -2 with the output path.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class SilenceHandler implements SilenceListener {

    final VoiceRecorder recorder;

    SilenceHandler(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onSilence() {
        Log.d(VoiceRecorder.TAG, "111xxx, 麦克风没有声音");
        // Runs before ERROR is set, because stopRecording only drains and finishes data while the
        // state is RECORDING.
        recorder.stopRecording();
        recorder.recorderState = RecorderState2.ERROR;
        recorder.stop();
        recorder.notifyError(-2, recorder.outputPath);
    }
}
