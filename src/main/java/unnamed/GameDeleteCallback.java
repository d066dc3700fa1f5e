/*
 * Handles the server reply to deleting a guild game. It hides the loading indicator, then either
 * shows an error toast or refills the game list adapter.
 */
package unnamed;

import java.util.List;

class GameDeleteCallback extends ResultCallback {
    final GameDeleteConfirmListener listener;

    GameDeleteCallback(GameDeleteConfirmListener listener, Object user) {
        super(user);
        this.listener = listener;
    }

    public void onResult(int code, String message, Object... data) {
        UiHelper.dismissLoading();
        if(code != 0) {
            UiHelper.showErrorToastWithCode(this.listener.outer.adapter.activity, code, message);
        } else {
            // On success the first result is used as the new list, and setGames ignores a null
            // one.
            Object games = data[0];
            this.listener.outer.adapter.setGames((List) games);
        }

    }
}
