package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

/**
 * Confirm handler of the location picker popup. It copies the province and city shown by the two
 * wheels into the activity's selectedLocation, writes them into provinceText and closes the popup.
 */
public class LocationConfirmListener implements View.OnClickListener
{
    final InterestGroupRegistrationActivity activity;

    public LocationConfirmListener(InterestGroupRegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Province is stored first because the next two lines look up cityMap by it. That province
        // must be a key in cityMap, and the city wheel's index must lie within its list.
        activity.selectedLocation.setProvince(activity.provinceAdapter.getItemText(activity.provinceWheel.getCurrentItem()).toString());
        activity.selectedLocation.setCity(activity.cityMap.get(activity.selectedLocation.getProvince()).get(activity.cityWheel.getCurrentItem()).getCity());
        activity.selectedLocation.setCode(activity.cityMap.get(activity.selectedLocation.getProvince()).get(activity.cityWheel.getCurrentItem()).getCode());

        // Shown as the province, a space, then the city.
        activity.provinceText.setText(activity.selectedLocation.getProvince() + " " + activity.selectedLocation.getCity());

        activity.popupWindow.dismiss();
    }
}
