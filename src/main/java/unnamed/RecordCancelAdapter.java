/*
 * Completes a cancelled recording: it resets the owner's recording state, stores and deletes the
 * file at the given path, marks the record cancelled and notifies listeners with it.
 */
package unnamed;

import java.io.File;

class RecordCancelAdapter implements PathListener {
    final VoiceManager2 owner;

    RecordCancelAdapter(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override
    public void onPath(String path) {
        this.owner.handleOnRecordStop();
        this.owner.currentRecord.path = path;
        new File(this.owner.currentRecord.path).delete();
        this.owner.markRecordCancelled();
        this.owner.notifyRecordFinish(this.owner.currentRecord);
    }
}
