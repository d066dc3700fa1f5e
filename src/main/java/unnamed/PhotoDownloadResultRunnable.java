/*
 * Delivers a download result to a callback as code 0, an empty message and the data string,
 * wrapped as a Runnable so it can be posted to another thread.
 */
package unnamed;

class PhotoDownloadResultRunnable implements Runnable {

    final GuildAlbumManager manager;
    final ResultCallback callback;
    final String data;

    PhotoDownloadResultRunnable(GuildAlbumManager manager, ResultCallback resultCallback, String data) {
        this.manager = manager;
        this.callback = resultCallback;
        this.data = data;
    }

    @Override
    public void run() {
        // The callback must be non-null, because it is called unconditionally.
        this.callback.onResult(0, "", this.data);
    }
}
