/*
 * Keeps the group-name screen's clear button in step with its text field, acting only after each
 * edit. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupNameActivity;

/**
 * The clear button shows only while the group name is non-empty.
 */
public class InterestGroupNameTextWatcher implements TextWatcher {
    final InterestGroupNameActivity activity;

    public InterestGroupNameTextWatcher(InterestGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE frees the button's layout space while the text is empty. The activity's clearButton
        // field must already be assigned before the first edit arrives.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
