/*
 * Location callback for the registration screen. It fills in the located province, city and code
 * only while no city has been set, so a received location never overwrites a city already chosen.
 * The label shows the province and the city joined by one space.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.IBaiduLBSEvent;

public class RegistrationLocationListener implements IBaiduLBSEvent.LocationReceivedEvent {
    final InterestGroupRegistrationActivity activity;

    public RegistrationLocationListener(InterestGroupRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(Location location) {
        if (TextUtils.isEmpty(activity.selectedLocation.getCity())) {
            activity.provinceText.setText(location.getProvince() + " " + location.getCity());
            activity.selectedLocation.setProvince(location.getProvince());
            activity.selectedLocation.setCity(location.getCity());
            activity.selectedLocation.setCode(location.getCode());
        }
    }
}
