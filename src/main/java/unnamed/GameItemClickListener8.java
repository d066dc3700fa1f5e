/*
 * Opens the web page of a tapped game row, using the adapter's activity and the item's area URL
 * and game id. A null item makes the click do nothing.
 */
package unnamed;

import android.view.View;

class GameItemClickListener8 implements View.OnClickListener {
    final GameCircleAdapter adapter;
    final GameItem2 item;

    GameItemClickListener8(GameCircleAdapter adapter, GameItem2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item == null) {
            return;
        }
        NavigationUtil.openGameWebPage(adapter.activity, item.areaUrl, item.gameId);
    }
}
