/*
 * Receives all notifications from one query, keyed by integer.
 */
package unnamed;

import java.util.Map;

public interface NotificationListCallback {
    void deliver(Map<Integer, GameCircleNotification> result);
}
