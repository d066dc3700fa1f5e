/*
 * Defers one end callback: holds the listener and owner so they can be posted to the external
 * Handler, where run calls onEnd.
 */
package unnamed;

class EndTask implements Runnable {

    final AudioPlayerHandler owner;
    final EndListener listener;
    final Object data;

    EndTask(AudioPlayerHandler owner, EndListener listener, Object data) {
        this.owner = owner;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        listener.onEnd(data);
    }
}
