/*
 * Does the work of a QueryNotificationTask: reads all notifications through the task's dao and, if
 * a callback is set, delivers the map directly on the thread running run().
 */
package unnamed;

import java.util.Map;

class QueryNotificationRunnable implements Runnable {

    final QueryNotificationTask task;

    QueryNotificationRunnable(final QueryNotificationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        final Map<Integer, GameCircleNotification> map = task.dao.queryAllNotifications();

        if (task.callback != null) {
            task.callback.deliver(map);
        }
    }
}
