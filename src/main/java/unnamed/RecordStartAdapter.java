/*
 * On recording start, lets the owner update its own state first and then notifies the owner's
 * listeners.
 */
package unnamed;

class RecordStartAdapter implements RecordStartListener {
    final VoiceManager2 owner;

    RecordStartAdapter(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override
    public void onStart() {
        this.owner.handleOnRecordStart();
        this.owner.notifyRecordStart();
    }
}
