/*
 * A tap on a selected-game chip reads the game from the chip's tag and unchecks it through the add
 * adapter.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.game.Game;

class RemoveClickListener2 implements View.OnClickListener {
    final GameManageAddAdapter adapter;

    RemoveClickListener2(GameManageAddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Game game = (Game) v.getTag();
        adapter.removeCheckedGame(game);
    }
}
