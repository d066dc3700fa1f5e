/*
 * Reloads the activity's data through initData whenever the interest group sync event fires.
 */
package unnamed;

import com.rennonix.ga.client.contact.GroupContactActivity;
import com.rennonix.ga.service.group.interest.InterestGroupEvent;

public class GroupInterestSyncListener implements InterestGroupEvent {
    final GroupContactActivity activity;

    public GroupInterestSyncListener(GroupContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterestGroupSync() {
        activity.initData();
    }
}
