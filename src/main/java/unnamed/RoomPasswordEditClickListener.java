/*
 * Opens the rename dialog for the fragment's current channelInfo. It passes a RoomNameSetCallback,
 * which handles the result and writes the new name into channelNameText.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomPasswordEditClickListener implements View.OnClickListener {

    final ChannelRoomManageFragment fragment;

    public RoomPasswordEditClickListener(ChannelRoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChannelRoomDialogs.showRenameChannelDialog(fragment, fragment.channelInfo, new RoomNameSetCallback(this, fragment));
    }
}
