/*
 * On every edit, records whether the description field has text, shows the hint only while it is
 * empty, and then asks the activity to re-check whether the create button can be enabled.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;

/**
 * Tracks whether the room description is filled; the hint shows only while it is empty.
 */
public class DescTextWatcher2 implements TextWatcher {

    final ChannelRoomCreateActivity activity;

    public DescTextWatcher2(ChannelRoomCreateActivity activity) {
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
        // Only a non-zero length counts as filled.
        activity.descFilled = activity.getEditTextLength(activity.descEdit) > 0;
        activity.descHintText.setVisibility(activity.descFilled ? View.GONE : View.VISIBLE);
        // Runs after descFilled is updated, so the check sees the new state.
        activity.updateCreateButtonEnableStatus();
    }
}
