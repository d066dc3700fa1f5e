/*
 * Posted by notifyStart when a handler is set, so the captured start listener's onStart runs on
 * that handler's thread.
 */
package unnamed;

class StartPostRunnable implements Runnable {
    final VoiceRecorderHandler owner;
    final RecordStartListener listener;

    StartPostRunnable(VoiceRecorderHandler voiceRecorderHandler, RecordStartListener recordStartListener) {
        this.owner = voiceRecorderHandler;
        this.listener = recordStartListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.onStart();
    }
}
