/*
 * Used when release finds a recording in progress: once that stop completes, the wrapper is
 * released and its thread quit.
 */
package unnamed;

class ReleaseCallback implements RecordStopCallbackIface {
    final VoiceRecorderHandler owner;

    ReleaseCallback(VoiceRecorderHandler voiceRecorderHandler) {
        this.owner = voiceRecorderHandler;
    }

    @Override
    public void onStop(long duration, String path) {
        this.owner.releaseThread();
    }
}
