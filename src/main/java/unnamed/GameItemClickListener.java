/*
 * Item click handler for a game grid: it takes the clicked entry from the adapter behind the view
 * and passes it to GameTabFragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.chatting.av.room.GameTabFragment;
import com.rennonix.ga.model.game.AppEntry;

public class GameItemClickListener implements AdapterView.OnItemClickListener {
    final GameTabFragment gameTabFragment ;

    public GameItemClickListener (GameTabFragment fragment) {
        this.gameTabFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        // The adapter's item must be an AppEntry, or this cast throws.
        AppEntry entry = (AppEntry) adapterView.getAdapter().getItem(pos);
        GameTabFragment.handleEntryClickOf(gameTabFragment, entry);
    }
}
