package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

/**
 * Shows the length of the group introduction against 300, for example "42/300", as
 * DescTextWatcher does when the description is edited later.
 */
public class RegistrationNameTextWatcher implements TextWatcher {
    final InterestGroupRegistrationActivity activity;

    public RegistrationNameTextWatcher(InterestGroupRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.selectedLocationText.setText(s.length() + "/" + 300);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
