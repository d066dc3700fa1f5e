/*
 * Item selection handler for a registration wheel: it moves the wheel that reported the selection
 * to that index by calling setCurrentItem with true.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;
import com.rennonix.ga.client.widget.wheel.WheelView;

public class RegistrationWheelSelectListener implements OnWheelItemSelectedListener {
    final InterestGroupRegistrationActivity activity;

    public RegistrationWheelSelectListener(InterestGroupRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(WheelView wheel, int index) {
        wheel.setCurrentItem(index, true);
    }
}
