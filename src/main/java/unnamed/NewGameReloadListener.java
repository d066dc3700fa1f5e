/*
 * Reload button for the empty new-game list; it reaches the activity through the failed list
 * callback and requests the list with false.
 */
package unnamed;

import android.view.View;

class NewGameReloadListener implements View.OnClickListener {
    final NewGameListCallback callback;

    NewGameReloadListener(NewGameListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.requestNewGameCircleList(false);
    }
}
