/*
 * Posted by VoiceRecorderHandler.notifyStartError when a handler is set, so the start-error
 * listener runs on that handler's thread instead of the recorder thread.
 */
package unnamed;

class StartErrorPostRunnable implements Runnable {
    final VoiceRecorderHandler owner;
    final RecordStartErrorListener listener;

    StartErrorPostRunnable(VoiceRecorderHandler voiceRecorderHandler, RecordStartErrorListener recordStartErrorListener) {
        this.owner = voiceRecorderHandler;
        this.listener = recordStartErrorListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.onStartError();
    }
}
