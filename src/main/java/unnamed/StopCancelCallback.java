package unnamed;

/**
 * Sends a cancelled stop to the path listener and a normal stop to the finish listener.
 */
class StopCancelCallback implements RecordStopCallbackIface {
    final boolean cancel;
    final VoiceRecorderHandler owner;

    StopCancelCallback(VoiceRecorderHandler voiceRecorderHandler, boolean z) {
        this.owner = voiceRecorderHandler;
        this.cancel = z;
    }

    @Override
    public void onStop(long j, String str) {
        if (this.cancel) {
            this.owner.notifyPath(str);
        } else {
            this.owner.notifyStop(j, str);
        }
    }
}
