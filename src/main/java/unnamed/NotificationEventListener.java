/*
 * Relays the discovery read-point event to DiscoveryNotificationPresenter, which re-reads the
 * notify type and updates the badge. The presenter creates one of these for itself and registers
 * it.
 */
package unnamed;

import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;

class NotificationEventListener implements IDiscoveryNotificationEvent {
    final DiscoveryNotificationPresenter presenter;

    NotificationEventListener(DiscoveryNotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateReadPoint() {
        presenter.updateNotifyBadge();
    }
}
