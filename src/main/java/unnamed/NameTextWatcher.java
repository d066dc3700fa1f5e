/*
 * Only afterTextChanged acts: it records on the activity whether the room name edit is non-empty,
 * hides or shows the hint to match, and rechecks whether the create button may be enabled.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;

/**
 * Tracks whether the room name is filled; the hint shows only while it is empty.
 */
public class NameTextWatcher implements TextWatcher {

    final ChannelRoomCreateActivity activity;

    public NameTextWatcher(ChannelRoomCreateActivity activity) {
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
        activity.nameFilled = activity.getEditTextLength(activity.nameEdit) > 0;
        activity.nameHintText.setVisibility(activity.nameFilled ? View.GONE : View.VISIBLE);
        // Runs after nameFilled is set, so the button check sees the new state.
        activity.updateCreateButtonEnableStatus();
    }
}
