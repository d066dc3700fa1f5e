package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupSearchActivity;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.IBaiduLBSEvent;

/**
 * When a location fix arrives, runs the search activity's searchInterest with that location and
 * the activity's keyword field, which SearchListener.onSelect sets before starting
 * LocationManager.
 */
public class LocationReceivedListener implements IBaiduLBSEvent.LocationReceivedEvent
{
    final InterestGroupSearchActivity activity;

    public LocationReceivedListener(InterestGroupSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(final Location location)
    {
        activity.searchInterest(location, activity.keyword);
    }
}
