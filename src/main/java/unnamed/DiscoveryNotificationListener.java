/*
 * Forwards discovery read-point notifications to the badge controller, which recomputes the
 * game-circle badge from the discovery service.
 */
package unnamed;

import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;

class DiscoveryNotificationListener implements IDiscoveryNotificationEvent {
    final HomeMessageBadgeController owner;

    DiscoveryNotificationListener(HomeMessageBadgeController owner) {
        this.owner = owner;
    }

    @Override
    public void updateReadPoint() {
        owner.updateGameCircleBadge();
    }
}
