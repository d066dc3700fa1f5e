/*
 * Opens the rename dialog for the fragment's current channelInfo. It passes a
 * RoomPasswordSetCallback, which shows the result and writes the new name into the fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomNameEditClickListener implements View.OnClickListener {

    final ChannelRoomManageFragment fragment;

    public RoomNameEditClickListener(ChannelRoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChannelRoomDialogs.showRenameChannelDialog(fragment, fragment.channelInfo, new RoomPasswordSetCallback(this, fragment));
    }
}
