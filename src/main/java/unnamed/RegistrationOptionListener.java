/*
 * Handles a pick in the registration list dialog, which needs at least two options. It closes the
 * dialog first. Index 1 shows options[1] in cityText and sets selectedSex to true; any other index
 * shows options[0] and sets it to false.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

public class RegistrationOptionListener implements OnItemClickListener {
    final InterestGroupRegistrationActivity activity;
    final String[] options;

    public RegistrationOptionListener(InterestGroupRegistrationActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View parent, int index) {
        activity.listDialog.dismiss();
        if (index == 1) {
            activity.cityText.setText(options[1]);
            activity.selectedSex = true;
        } else {
            activity.cityText.setText(options[0]);
            activity.selectedSex = false;
        }
    }
}
