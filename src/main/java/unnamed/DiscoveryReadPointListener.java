/*
 * When the discovery read point changes, refreshes the notifications and then the new-game section
 * of the given GameCirclesFragment.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesFragment;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;

public class DiscoveryReadPointListener implements IDiscoveryNotificationEvent {

    final GameCirclesFragment fragment;

    public DiscoveryReadPointListener(GameCirclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateReadPoint() {
        GameCirclesFragment.refreshNotifications(this.fragment);
        GameCirclesFragment.refreshNewGame(this.fragment);
    }
}
