/*
 * Posted by VoiceRecorderHandler.notifyStop to deliver a finished recording's duration and path to
 * the StopListener captured at posting time, on the target handler's thread.
 */
package unnamed;

class FinishPostRunnable implements Runnable {
    final VoiceRecorderHandler owner;
    final StopListener listener;
    final long duration;
    final String path;

    FinishPostRunnable(VoiceRecorderHandler voiceRecorderHandler, StopListener stopListener, long duration, String path) {
        this.owner = voiceRecorderHandler;
        this.listener = stopListener;
        this.duration = duration;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.onStop(this.duration, this.path);
    }
}
