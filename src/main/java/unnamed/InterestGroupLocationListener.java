/*
 * Location callback for the interest group list. Each received location starts the group search
 * for that location through the activity's searchInterestGroupByGameId.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupListActivity;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.IBaiduLBSEvent;

public class InterestGroupLocationListener implements IBaiduLBSEvent.LocationReceivedEvent {
    final InterestGroupListActivity activity;

    public InterestGroupLocationListener(InterestGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(Location location) {
        activity.searchInterestGroupByGameId(location);
    }
}
