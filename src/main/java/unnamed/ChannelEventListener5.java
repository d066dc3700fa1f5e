/*
 * Listens to channel events for a ChannelRoomListFragment and acts only on a dismissed channel,
 * showing the offline dialog through the fragment's child fragment manager. Kick, join error,
 * leave and permission events are received and ignored.
 */
package unnamed;

import com.rennonix.ga.client.guild.channel.ChannelRoomListFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

public class ChannelEventListener5 implements IChannelEvent {

    final ChannelRoomListFragment fragment;

    public ChannelEventListener5(ChannelRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissChannel(int channelId) {
        ChannelRoomDialogs.showOfflineDialog(fragment.getActivity(), fragment.getChildFragmentManager());
    }

    @Override
    public void onKickChannel(int channelId) {
    }

    @Override
    public void onJoinErrorChannel(int resultCode) {
    }

    @Override
    public void onLeftChannel(int channelId) {
    }

    @Override
    public void onChannelPermissionChanged(boolean hasPermission) {
    }

}
