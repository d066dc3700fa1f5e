/*
 * Delivers the member list on the main thread with code 0 and an empty message, and does nothing
 * when the owner has no callback.
 */
package unnamed;

import java.util.List;

class MemberValuesResultRunnable implements Runnable {
    final MemberValuesCallback owner;
    final List results;

    MemberValuesResultRunnable(MemberValuesCallback owner, List results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onResult(0, "", results);
        }
    }
}
