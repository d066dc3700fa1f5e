/*
 * Listens for discovery read-point updates and responds by asking NewGameActivity to refresh its
 * view.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.NewGameActivity;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;

public class NewGameReadPointListener implements IDiscoveryNotificationEvent {
    final NewGameActivity activity;

    public NewGameReadPointListener(NewGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateReadPoint() {
        activity.refreshView();
    }
}
