package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Case-sensitive substring match of the keyword against the display names of my interest groups;
 * the matches reach the callback on the main thread with code 0.
 */
class GroupSearchTask implements Runnable {
    final InterestGroupManager manager;
    final String keyword;
    final ResultCallback callback;

    GroupSearchTask(InterestGroupManager manager, String keyword, ResultCallback callback) {
        this.manager = manager;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void run() {
        final List<InterestGroupContact> result = new ArrayList<InterestGroupContact>();
        for (InterestGroupContact contact : manager.getMyInterestGroupContactList()) {
            if (contact.getDisplayName().contains(keyword)) {
                result.add(contact);
            }
        }
        // Without a callback the search still runs, but nothing is delivered.
        if (callback != null) {
            manager.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(0, "", result);
                }
            });
        }
    }
}
