/*
 * Reacts to channel service events for the channel room overview fragment it was built with. Only
 * two of the five callbacks act: dismissing a channel shows the offline dialog on the fragment's
 * activity, and a permission change shows or hides the fragment's create button. Kick, join error
 * and leave are ignored.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

public class ChannelEventListener6 implements IChannelEvent
{
    final ChannelRoomOverviewFragment fragment;
    
    public ChannelEventListener6(final ChannelRoomOverviewFragment channelRoomOverviewFragment) {
        this.fragment = channelRoomOverviewFragment;
    }
    
    @Override
    public void onKickChannel(final int channelId) {
    }
    
    @Override
    public void onDismissChannel(final int channelId) {
        ChannelRoomDialogs.showOfflineDialog(this.fragment.getActivity(), this.fragment.getChildFragmentManager());
    }
    
    @Override
    public void onJoinErrorChannel(final int channelId) {
    }
    
    @Override
    public void onChannelPermissionChanged(final boolean createChannelPermission) {
        ChannelRoomOverviewFragment.setCreateButtonVisible(this.fragment, createChannelPermission);
    }
    
    @Override
    public void onLeftChannel(final int channelId) {
    }
}
