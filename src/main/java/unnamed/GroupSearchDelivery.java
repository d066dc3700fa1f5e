/*
 * Runnable posted to the main thread that hands the search matches to the task's callback with
 * code 0 and an empty message.
 */
package unnamed;

import java.util.List;

class GroupSearchDelivery implements Runnable {
    final GroupSearchTask3 task;
    final List dst;

    GroupSearchDelivery(GroupSearchTask3 task, List dst) {
        this.task = task;
        this.dst = dst;
    }

    @Override
    public void run() {
        this.task.callback.onResult(0, "", dst);
    }
}
