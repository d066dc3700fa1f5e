/*
 * Shows or hides lockRow as the name field's focus changes. Losing focus always hides it; gaining
 * focus shows it only when nameEdit has text, otherwise leaving it as it was.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;

public class RoomNameFocusListener implements View.OnFocusChangeListener {

    final ChannelRoomCreateActivity activity;

    public RoomNameFocusListener(ChannelRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.lockRow.setVisibility(View.GONE);
            return;
        }
        if (activity.getEditTextLength(activity.nameEdit) > 0) {
            activity.lockRow.setVisibility(View.VISIBLE);
        }
    }
}
