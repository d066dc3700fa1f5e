/*
 * Receives the games picked in the chooser dialog, merges them into the adapter's selection
 * without duplicates and redraws the list.
 */
package unnamed;

import java.util.List;

class GameChosenCallback implements OnGamesChosenListener {
    final GameChosenAdapter2 adapter;

    GameChosenCallback(GameChosenAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onGamesChosen(List<String> items) {
        adapter.addSelectedItems(items);
        adapter.notifyDataSetChanged();
    }
}
