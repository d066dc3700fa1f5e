/*
 * Carries one onData callback to the external Handler; dispatchData stores the owner in data and
 * the amrMode in position, which run passes on unchanged.
 */
package unnamed;

class PlayDataTask implements Runnable {
    final AudioPlayerHandler owner;
    final DataListener listener;
    final Object data;
    final int position;

    PlayDataTask(AudioPlayerHandler owner, DataListener listener, Object data, int position) {
        this.owner = owner;
        this.listener = listener;
        this.data = data;
        this.position = position;
    }

    @Override
    public void run() {
        listener.onData(data, position);
    }
}
