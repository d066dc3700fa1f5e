/*
 * Carries one onSuccess callback with its owner to the external Handler after a play succeeds.
 */
package unnamed;

class SuccessTask implements Runnable {
    final AudioPlayerHandler owner;
    final DataListener listener;
    final Object data;

    SuccessTask(AudioPlayerHandler owner, DataListener listener, Object data) {
        this.owner = owner;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        listener.onSuccess(data);
    }
}
