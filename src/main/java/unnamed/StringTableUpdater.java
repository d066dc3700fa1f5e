/*
 * When the string table changes, runs two of the game-circles fragment's static helpers in order
 * on the fragment it was built with: showEmptyNotice first, then refreshNewGame.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesFragment;
import com.rennonix.ga.service.config.stringtable.IStringTableEvent;

public class StringTableUpdater implements IStringTableEvent {
    final GameCirclesFragment fragment;

    public StringTableUpdater(GameCirclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateString() {
        GameCirclesFragment.showEmptyNotice(fragment);
        GameCirclesFragment.refreshNewGame(fragment);
    }
}
