/*
 * Routes a completed stop by the cancel flag chosen in the stop message: cancelled stops pass only
 * the path to notifyPath, and other stops pass duration and path to notifyStop.
 */
package unnamed;

class StopCancelCallback implements RecordStopCallbackIface {
    final boolean cancel;
    final VoiceRecorderHandler owner;

    StopCancelCallback(VoiceRecorderHandler voiceRecorderHandler, boolean cancel) {
        this.owner = voiceRecorderHandler;
        this.cancel = cancel;
    }

    @Override
    public void onStop(long duration, String path) {
        if (this.cancel) {
            this.owner.notifyPath(path);
        } else {
            this.owner.notifyStop(duration, path);
        }
    }
}
