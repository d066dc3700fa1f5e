/*
 * Saves a game's description from an edit dialog: on confirm it builds a new Game with the row's
 * ID, URL flag and URL plus the trimmed dialog text, and passes it with the dialog to the
 * fragment's save call.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;
import com.rennonix.ga.client.widget.base.dialog.EditTextDialogFragment;
import com.rennonix.ga.model.game.Game;

public class GameDescConfirmListener implements View.OnClickListener {
    final EditTextDialogFragment dialog;

    final Game game;

    final GuildGameModifyFragment fragment;

    public GameDescConfirmListener(GuildGameModifyFragment fragment, Game game, EditTextDialogFragment dialog) {
        this.fragment = fragment;
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Building a new Game leaves the row's own Game unmodified here.
        Game data = new Game();
        data.gameID = this.game.gameID;
        data.useCustomUrl = this.game.useCustomUrl;
        data.gameUrl = this.game.gameUrl;
        data.gameDesc = this.dialog.getText().trim();
        GuildGameModifyFragment.accessSaveGame(this.fragment, this.dialog, null, data, true);
    }
}
