/*
 * Maps recorder error codes to owner actions. Every code first resets the recording state, unmutes
 * streams and clears the recording flag.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class RecordStopAdapter implements RecordErrorListener {
    final VoiceManager2 owner;

    RecordStopAdapter(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override
    public void onError(int error, String path) {
        this.owner.handleOnRecordStop();
        this.owner.soundHelper.unmuteStreams();
        this.owner.recording = false;
        // -1 and -2 both call stopRecording(true) but report different errors, -100 and -1. Any
        // code other than -1, 0 and -2 gets only the common cleanup.
        if (error == -1) {
            this.owner.stopRecording(true);
            this.owner.notifyRecordError(-100);
        } else if (error == 0) {
            this.owner.stopRecording(false);
            if (this.owner.currentRecord != null) {
                this.owner.markRecordTooLong();
                this.owner.currentRecord.duration = 60000L;
                this.owner.currentRecord.path = path;
                try {
                    this.owner.notifyRecordFinish(this.owner.currentRecord.cloneRecord());
                } catch (CloneNotSupportedException e) {
                    Log.w(VoiceManager2.TAG7, "CloneNotSupportedException %s", e);
                }
            }
        } else if (error == -2) {
            this.owner.stopRecording(true);
            this.owner.notifyRecordError(-1);
        }
    }
}
