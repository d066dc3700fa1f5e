/*
 * Reacts only after each edit is applied, reading the final text length and updating two views
 * owned by the verify screen.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rennonix.ga.client.user.info.ActivityAddFriendVerify;

/**
 * Keeps the "length/15" counter current and shows the clear button only while there is text.
 */
public class AddFriendVerifyTextWatcher implements TextWatcher {
    final ActivityAddFriendVerify activity;

    public AddFriendVerifyTextWatcher(ActivityAddFriendVerify activityAddFriendVerify) {
        this.activity = activityAddFriendVerify;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only displays the count; for example, "hello" gives 5/15. Nothing here stops input past
        // 15.
        activity.countView.setText(s.length() + "/15");
        // INVISIBLE keeps the button's layout space, so the row does not shift.
        activity.clearContainer.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
