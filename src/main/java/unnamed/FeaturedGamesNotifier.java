/*
 * Runnable that carries a featured-games result code and converted game list to a callback with an
 * empty message; onGetFeaturedGames posts it through postToMainThread instead of calling the
 * callback directly.
 */
package unnamed;

import java.util.List;

class FeaturedGamesNotifier implements Runnable {
    final GameListHandler manager;
    final ResultCallback callback;
    final List res;
    final int ret;

    FeaturedGamesNotifier(GameListHandler handler, ResultCallback callback, int ret, List res) {
        this.manager = handler;
        this.callback = callback;
        this.ret = ret;
        this.res = res;
    }

    @Override
    public void run() {
        this.callback.onResult(this.ret, "", this.res);
    }
}
