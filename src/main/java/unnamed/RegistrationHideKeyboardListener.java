/*
 * Click handler that asks for the soft keyboard of the registration screen's name field to be
 * hidden, whatever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

public class RegistrationHideKeyboardListener implements View.OnClickListener {
    final InterestGroupRegistrationActivity activity;

    public RegistrationHideKeyboardListener(InterestGroupRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UiHelper.hideKeyboard(activity, activity.nameEdit);
    }
}
