package unnamed;

import android.view.View;

import com.rennonix.ga.model.game.Game;

/**
 * Tap handler for a chip in listContainer. It unchecks the Game held in the chip's tag.
 */
class SearchRemoveClickListener implements View.OnClickListener {
    final GameSearchAdapter2 adapter;

    SearchRemoveClickListener(GameSearchAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Game game = (Game) v.getTag();
        adapter.removeCheckedGame(game);
    }
}
