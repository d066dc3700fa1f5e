/*
 * One click handler is shared by every row's delete button in GameListAdapter. It asks the user to
 * confirm removing that row's game.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.game.Game;

class GameDeleteClickListener implements View.OnClickListener {
    final GameListAdapter adapter;

    GameDeleteClickListener(GameListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row position set in getView, so a recycled button maps to the row it
        // is currently showing.
        Integer position = (Integer) v.getTag();
        Game game = this.adapter.getGame(position.intValue());
        AlertDialogFgm dg = AlertDialogFgm.createWithButtons(this.adapter.activity.getString(R.string.dialog_notice_title), this.adapter.activity.getString(R.string.exit_game_confirm, game.gameName));
        // Lets the confirmation text use the HTML in the exit_game_confirm string.
        dg.setHtmlContent(true);
        dg.setPositiveListener(new GameDeleteConfirmListener(this, dg, game));
        dg.show(this.adapter.activity.getSupportFragmentManager(), null);
    }
}
