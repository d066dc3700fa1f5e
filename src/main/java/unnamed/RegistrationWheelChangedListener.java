/*
 * Province wheel change handler. It refreshes the city wheel for the new province only while
 * locationSelected is false, so changes during a scroll are skipped and the scroll listener
 * refreshes once when the scroll ends.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;
import com.rennonix.ga.client.widget.wheel.WheelView;

public class RegistrationWheelChangedListener implements OnWheelValueChangedListener {
    final InterestGroupRegistrationActivity activity;

    public RegistrationWheelChangedListener(InterestGroupRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
        if (!activity.locationSelected) {
            activity.updateCities(activity.cityWheel, newValue);
        }
    }
}
