/*
 * Click handler that opens the fragment's password dialog directly, with no permission check of
 * its own.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomPasswordSwitchListener implements View.OnClickListener {

    final ChannelRoomManageFragment fragment;

    public RoomPasswordSwitchListener(ChannelRoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChannelRoomManageFragment.showPasswordDialog(fragment);
    }
}
