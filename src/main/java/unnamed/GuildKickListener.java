/*
 * When the user is kicked from a guild while the channel member list is shown, this sends them to
 * the home screen; the guild id is not used.
 */
package unnamed;

import com.rennonix.ga.client.channel.ChannelMemberListFragment;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildKickListener implements IGuildEvent.GuildKickEvent {
    final ChannelMemberListFragment fragment;

    public GuildKickListener(ChannelMemberListFragment channelMemberListFragment) {
        this.fragment = channelMemberListFragment;
    }

    @Override
    public void onKick(long guildId) {
        NavigationUtil.startHomeActivity(this.fragment.getActivity());
    }
}
