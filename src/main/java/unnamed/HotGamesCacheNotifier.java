/*
 * Runnable that delivers a hot-games list read from the file cache to a callback with code 0 and a
 * null message, posted by getHotGames through postToMainThread.
 */
package unnamed;

import java.util.List;

class HotGamesCacheNotifier implements Runnable {
    final GameListHandler manager;
    final ResultCallback callback;
    final List gameList;

    HotGamesCacheNotifier(GameListHandler handler, ResultCallback callback, List gameList) {
        this.manager = handler;
        this.callback = callback;
        this.gameList = gameList;
    }

    @Override
    public void run() {
        this.callback.onResult(0, null, this.gameList);
    }
}
