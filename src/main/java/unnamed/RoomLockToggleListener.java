/*
 * Handles the password switch on the manage screen. It first toggles the fragment's password
 * switch. Then, only if the user has password permission, it opens the password dialog when
 * checked, or clears the password with an empty string when unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomLockToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ChannelRoomManageFragment fragment;

    public RoomLockToggleListener(ChannelRoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        ChannelRoomManageFragment.getPasswordSwitch(fragment).toggle();
        if (ChannelRoomManageFragment.hasPasswordPermission(fragment)) {
            if (isChecked) {
                ChannelRoomManageFragment.showPasswordDialog(fragment);
            } else {
                ChannelRoomManageFragment.changePassword(fragment, "");
            }
        }
    }
}
