/*
 * Carries one playback-failure callback to the external Handler; run passes the stored owner to
 * onError.
 */
package unnamed;

class ErrorTask implements Runnable {
    final AudioPlayerHandler owner;
    final ErrorListener2 listener;
    final Object data;

    ErrorTask(AudioPlayerHandler owner, ErrorListener2 listener, Object data) {
        this.owner = owner;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        listener.onError(data);
    }
}
