/*
 * Drives a game row's custom-URL checkbox through touch events instead of clicks, and sends every
 * change through the fragment's URL calls.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;
import com.rennonix.ga.model.game.Game;

class GameCheckTouchListener implements View.OnTouchListener {
    final CheckBox checkBox;

    final Game game;

    final GameListAdapter2 adapter;

    GameCheckTouchListener(GameListAdapter2 adapter, CheckBox checkBox, Game game) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.game = game;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts on touch-up only; enabling without a URL opens the URL editor first
        if (event.getAction() != 1) {
            // Returning true for down and move events as well consumes the whole gesture, so the
            // checkbox never toggles itself and its shown state changes only through the fragment.
            return true;
        }
        // The checked state is read before any change, so a checked box is switched off (false)
        // and an unchecked box with a URL is switched on (true).
        if (this.checkBox.isChecked()) {
            GuildGameModifyFragment.accessApplyCustomUrl(this.adapter.fragment, this.checkBox, this.game.gameID, false);
        } else if (StringUtils.isBlank(this.game.gameUrl)) {
            GuildGameModifyFragment.accessShowUrlDialog(this.adapter.fragment, this.game);
        } else {
            GuildGameModifyFragment.accessApplyCustomUrl(this.adapter.fragment, this.checkBox, this.game.gameID, true);
        }
        return true;
    }
}
