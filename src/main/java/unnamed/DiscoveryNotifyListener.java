/*
 * Passes the discovery notification's read-point update to the held circle list fragment, which
 * refreshes its red point through the fragment's static helper.
 */
package unnamed;

import com.rennonix.ga.client.user.gamecircles.GameCircleListFragment;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;

/**
 * Keeps the unread message count of my circle list current.
 */
public class DiscoveryNotifyListener implements IDiscoveryNotificationEvent {
    final GameCircleListFragment fragment;

    public DiscoveryNotifyListener(GameCircleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateReadPoint() {
        GameCircleListFragment.updateRedPointOf(fragment);
    }
}
