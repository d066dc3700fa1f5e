/*
 * Runs on the main thread and reports code 0, an empty message and the map entry for the owner's
 * stored account, which is null if the account is absent.
 */
package unnamed;

import java.util.Map;

class MemberLookupResultRunnable implements Runnable {
    final MemberLookupCallback owner;
    final Map members;

    MemberLookupResultRunnable(MemberLookupCallback owner, Map members) {
        this.owner = owner;
        this.members = members;
    }

    @Override
    public void run() {
        owner.callback.onResult(0, "", members.get(owner.groupAccount));
    }
}
