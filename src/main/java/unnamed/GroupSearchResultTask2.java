/*
 * Hands a finished group search list to the searching task's callback with code 0 and an empty
 * message.
 */
package unnamed;

import java.util.List;

class GroupSearchResultTask2 implements Runnable {
    final GroupSearchTask2 task;
    final List r;

    GroupSearchResultTask2(GroupSearchTask2 task, List result) {
        this.task = task;
        this.r = result;
    }

    @Override
    public void run() {
        this.task.callback.onResult(0, "", this.r);
    }
}
