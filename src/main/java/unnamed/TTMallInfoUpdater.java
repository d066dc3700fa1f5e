/*
 * Reloads the game-circles fragment's TT mall entry through its static helper whenever the TT mall
 * info event fires.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesFragment;
import com.rennonix.ga.service.mutualbiz.ITTMallEvent;

public class TTMallInfoUpdater implements ITTMallEvent {
    final GameCirclesFragment fragment;

    public TTMallInfoUpdater(GameCirclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateTTMallInfo() {
        GameCirclesFragment.loadTTMallEntry(fragment);
    }
}
