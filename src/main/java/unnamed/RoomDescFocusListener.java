/*
 * Shows or hides lockHelpRow as the description field's focus changes. Losing focus always hides
 * it. Gaining focus shows it only when descEdit has text, and with an empty field its visibility
 * is left unchanged.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;

public class RoomDescFocusListener implements View.OnFocusChangeListener {

    final ChannelRoomCreateActivity activity;

    public RoomDescFocusListener(ChannelRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.lockHelpRow.setVisibility(View.GONE);
            return;
        }

        if (activity.getEditTextLength(activity.descEdit) > 0) {
            activity.lockHelpRow.setVisibility(View.VISIBLE);
        }
    }
}
