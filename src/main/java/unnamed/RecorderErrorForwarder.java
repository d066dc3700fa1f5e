/*
 * Passes AudioRecorderWrapper errors to VoiceRecorderHandler.notifyError, which posts them to the
 * error listener or calls it directly.
 */
package unnamed;

class RecorderErrorForwarder implements RecordErrorCallback {
    final VoiceRecorderHandler owner;

    RecorderErrorForwarder(VoiceRecorderHandler voiceRecorderHandler) {
        this.owner = voiceRecorderHandler;
    }

    @Override
    public void onError(int error, String extra) {
        this.owner.notifyError(error, extra);
    }
}
