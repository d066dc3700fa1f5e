/*
 * Carries a cancelled recording's path to the handler set on VoiceRecorderHandler, where run
 * passes it to the PathListener captured at posting time.
 */
package unnamed;

class CancelPostRunnable implements Runnable {
    final VoiceRecorderHandler owner;
    final PathListener listener;
    final String path;

    CancelPostRunnable(VoiceRecorderHandler voiceRecorderHandler, PathListener pathListener, String path) {
        this.owner = voiceRecorderHandler;
        this.listener = pathListener;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.onPath(this.path);
    }
}
