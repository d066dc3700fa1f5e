/*
 * Shows the reason field's current length over 30 in the title text on every change. The other two
 * watcher hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.group.interest.info.InterestGroupVerifyFragment;

public class VerifyTextCounter implements TextWatcher {
    final InterestGroupVerifyFragment fragment;

    public VerifyTextCounter(InterestGroupVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // For example, 12 characters shows 12/30; this watcher only displays the count.
        fragment.titleText.setText(charSequence.length() + "/30");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
