package unnamed;

/**
 * Recording events of a voice message started with ChatRoomView's voice button: the level popup
 * shows while it records, and a recording that ends other than done is reported.
 */
class MessageListenerImpl implements VoiceRecorderCallback {
    final ChatRoomView owner;

    MessageListenerImpl(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onRecordStart() {
        owner.showVoicePopup();
    }

    @Override
    public void onAmplitudeUpdate(int amp, int duration) {
        if (owner.voicePopup != null) {
            // duration is in ms; the popup counts whole seconds.
            owner.voicePopup.update(amp, duration / 1000, owner.voiceCancelPending);
        }
    }

    @Override
    public void onRecordFinished(VoiceInfo info) {
        if (info.status != RecordStatus.DONE) {
            owner.onSendError(info);
        }
    }

    @Override
    public void onRecordStop() {
        if (owner.voicePopup != null) {
            owner.voicePopup.dismiss();
        }
    }
}
