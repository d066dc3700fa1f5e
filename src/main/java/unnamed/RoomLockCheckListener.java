/*
 * Reacts to the lock checkbox on the room creation screen. It updates the lock item view, makes
 * the description required when checked, then re-evaluates the create button, in that order.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;

public class RoomLockCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ChannelRoomCreateActivity activity;

    public RoomLockCheckListener(ChannelRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateLockItemView(isChecked);
        activity.descRequired = isChecked;
        activity.updateCreateButtonEnableStatus();
    }
}
