/*
 * Location callback for the recommendation screen. Each received location is passed to the
 * activity, which requests recommended groups for that location.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupRecommendActivity;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.IBaiduLBSEvent;

public class RecommendLocationListener implements IBaiduLBSEvent.LocationReceivedEvent {
    final InterestGroupRecommendActivity activity;

    public RecommendLocationListener(InterestGroupRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(Location location) {
        activity.requestRecommendedGroup(location);
    }
}
