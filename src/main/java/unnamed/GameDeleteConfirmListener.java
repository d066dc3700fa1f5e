/*
 * Positive-button handler of the delete confirmation. It closes the dialog, shows a wait indicator
 * and asks the guild game service to delete the chosen game by id, and GameDeleteCallback then
 * refreshes the list.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.game.Game;

class GameDeleteConfirmListener implements View.OnClickListener {
    final GameDeleteClickListener outer;
    final AlertDialogFgm dialog;
    final Game game;

    GameDeleteConfirmListener(GameDeleteClickListener outer, AlertDialogFgm dialog, Game game) {
        this.outer = outer;
        this.dialog = dialog;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        GuildGameService guildgameService = ManagerProxy.getManager(GuildGameService.class);
        UiHelper.showLoadingRes(this.outer.adapter.activity, R.string.please_wait);
        // The game captured when the dialog was built is used, not a row position, so a list
        // change while the dialog is open does not change the target.
        int gameId = this.game.gameID;
        GameDeleteCallback callback = new GameDeleteCallback(this, this.outer.adapter.activity);
        guildgameService.deleteGuildGame(gameId, callback);
    }
}
