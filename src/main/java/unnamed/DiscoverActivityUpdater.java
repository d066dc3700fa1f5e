/*
 * Refreshes the game-circles fragment's news section when the discover activity changes; the event
 * is ignored while that section is null.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesFragment;
import com.rennonix.ga.service.mutualbiz.IDiscoverActivityEvent;

public class DiscoverActivityUpdater implements IDiscoverActivityEvent {
    final GameCirclesFragment fragment;

    public DiscoverActivityUpdater(GameCirclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateDiscoverActivity() {
        if (fragment.newsSection != null) {
            fragment.newsSection.refresh();
        }
    }
}
