/*
 * Carries one progress callback to the external Handler; first holds the extra (true, a stop
 * caller's object, or null) and second the player's owner, in the order onProgress takes them.
 */
package unnamed;

class ProgressTask implements Runnable {
    final AudioPlayerHandler owner;
    final ProgressListener listener;
    final Object first;
    final Object second;

    ProgressTask(AudioPlayerHandler owner, ProgressListener listener, Object first, Object second ) {
        this.owner = owner;
        this.listener = listener;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        listener.onProgress(first, second);
    }
}
