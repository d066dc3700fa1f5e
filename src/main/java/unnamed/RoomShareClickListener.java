/*
 * Click handler that opens ChannelRoomDialogs.showDeleteChannelDialog for the fragment's
 * channelId, the same action RoomInviteClickListener performs.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomShareClickListener implements View.OnClickListener {

    final ChannelRoomManageFragment fragment;

    public RoomShareClickListener(ChannelRoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChannelRoomDialogs.showDeleteChannelDialog(fragment, fragment.channelId);
    }

}
