/*
 * Delivers search matches to the owner's callback on the main thread, with code 0 and an empty
 * message.
 */
package unnamed;

import java.util.List;

class MemberSearchResultRunnable implements Runnable {
    final MemberSearchCallback2 owner;
    final List results;

    MemberSearchResultRunnable(MemberSearchCallback2 owner, List results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void run() {
        owner.callback.onResult(0, "", results);
    }
}
