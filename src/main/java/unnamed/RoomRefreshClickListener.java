/*
 * Click handler that only asks the fragment to show its mic mode dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomRefreshClickListener implements View.OnClickListener {
    final ChannelRoomManageFragment fragment;

    public RoomRefreshClickListener(ChannelRoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMicModeDialog();

    }
}
