/*
 * Tracks province wheel scrolling through locationSelected. The flag is set while a scroll runs,
 * so the change listener skips city updates. It is cleared when the scroll finishes, and the city
 * wheel is then refreshed once for the province the wheel stopped on.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;
import com.rennonix.ga.client.widget.wheel.WheelView;

public class RegistrationWheelScrollStateListener implements OnWheelScrollingListener {
    final InterestGroupRegistrationActivity activity;

    public RegistrationWheelScrollStateListener(InterestGroupRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

        activity.locationSelected = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        activity.locationSelected = false;
        activity.updateCities(activity.cityWheel, activity.provinceWheel.getCurrentItem());
    }
}
