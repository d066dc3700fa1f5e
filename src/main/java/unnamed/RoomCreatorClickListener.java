/*
 * Opens the user detail screen for the room's creator account. The account is read from the
 * fragment's channelInfo at click time, so it follows whatever channelInfo holds then.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;
import com.rennonix.ga.client.user.detail.UserDetailActivity;

public class RoomCreatorClickListener implements View.OnClickListener {

    final ChannelRoomManageFragment fragment;

    public RoomCreatorClickListener(ChannelRoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UserDetailActivity.start(fragment.getActivity(), fragment.channelInfo.creatorAccount);
    }

}
