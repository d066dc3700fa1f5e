/*
 * Forwards discovery notification read-point updates to the message activity, which then updates
 * its unread game circle count.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.notice.GameCircleMessageActivity;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;

public class GameCircleNotificationEvent implements IDiscoveryNotificationEvent {

    final GameCircleMessageActivity activity;

    public GameCircleNotificationEvent(GameCircleMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateReadPoint() {
        activity.updateGameCirclesUnreadNumber();
    }
}
