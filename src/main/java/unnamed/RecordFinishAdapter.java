/*
 * Turns a normal recording stop into a record outcome for the owner, after the owner's recording
 * state is reset.
 */
package unnamed;

import java.io.File;

class RecordFinishAdapter implements StopListener {
    final VoiceManager2 owner;

    RecordFinishAdapter(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override
    public void onStop(long duration, String path) {
        this.owner.handleOnRecordStop();
        // A duration of 0 or less, including the -1 that StopRecordCallback sends after a failed
        // stop, produces no notification.
        if (duration > 0) {
            this.owner.currentRecord.path = path;
            // Below 500 the file is deleted and reported as too short; for example, 499 takes this
            // branch. A record already marked TOO_LONG is not reported again here.
            if (duration < 500L) {
                new File(this.owner.currentRecord.path).delete();
                this.owner.markRecordTooShort();
                this.owner.notifyRecordFinish(this.owner.currentRecord);
            } else if (this.owner.currentRecord.status != RecordStatus.TOO_LONG) {
                this.owner.markRecordFinished();
                this.owner.currentRecord.duration = duration;
                this.owner.notifyRecordFinish(this.owner.currentRecord);
            }
        }
    }
}
