/*
 * Saves a custom URL from an edit dialog: on confirm it builds a new Game with the row's ID and
 * description and the trimmed dialog text as URL, then passes it to the fragment's save call.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;
import com.rennonix.ga.client.widget.base.dialog.EditTextDialogFragment;
import com.rennonix.ga.model.game.Game;

public class GameUrlConfirmListener implements View.OnClickListener {
    final EditTextDialogFragment dialog;

    final Game game;

    final GuildGameModifyFragment fragment;

    public GameUrlConfirmListener(GuildGameModifyFragment fragment, Game game, EditTextDialogFragment dialog) {
        this.fragment = fragment;
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Game data = new Game();
        data.gameID = this.game.gameID;
        // Forced true, so confirming a URL also turns the custom URL on for a game that had it
        // off.
        data.useCustomUrl = true;
        data.gameUrl = this.dialog.getText().trim();
        data.gameDesc = this.game.gameDesc;
        GuildGameModifyFragment.accessSaveGame(this.fragment, this.dialog, null, data, true);
    }
}
