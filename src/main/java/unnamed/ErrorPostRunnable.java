/*
 * Delivers a recorder error code and its string to a RecordErrorListener on the thread of the
 * handler it is posted to. VoiceRecorderHandler.notifyError creates it only when a handler is set.
 */
package unnamed;

class ErrorPostRunnable implements Runnable {
    final VoiceRecorderHandler owner;
    final RecordErrorListener listener;
    final int code;
    final String message;

    ErrorPostRunnable(VoiceRecorderHandler voiceRecorderHandler, RecordErrorListener recordErrorListener, int code, String message) {
        this.owner = voiceRecorderHandler;
        this.listener = recordErrorListener;
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.onError(this.code, this.message);
    }
}
