/*
 * Click handler for the guild functions overview that switches on the clicked view's id. Album,
 * gift bag and game each open their own screen and hide that entry's notify marker. Member opens
 * the member screen and changes no marker. Ids that match no case do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameListActivity;
import com.rennonix.ga.client.guild.giftpackage.GuildGiftActivity;
import com.rennonix.ga.client.guild.member.GuildMemberActivity;
import com.rennonix.ga.client.guild.overview.GuildFuncsOverviewFragment;

public class GuildFuncsClickListener implements View.OnClickListener
{
    final GuildFuncsOverviewFragment fragment;
    
    public GuildFuncsClickListener(final GuildFuncsOverviewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        final GuildService guildService = ManagerProxy.getManager(GuildService.class);
        switch (view.getId()) {
            case R.id.game_album: {
                NavigationUtil.startGuildAlbumActivity(this.fragment.getActivity());
                GuildFuncsOverviewFragment.setPageNotifyVisible(this.fragment, false);
                break;
            }
            case R.id.game_gift_bag: {
                GuildFuncsOverviewFragment.setGiftNotifyVisible(this.fragment, false);
                GuildGiftActivity.start(this.fragment.getActivity());
                break;
            }
            case R.id.guild_game: {
                GuildFuncsOverviewFragment.setGameNotifyVisible(this.fragment, false);
                // Opened with an explicit Intent for the game list activity, using the fragment's
                // activity both as the context and as the starter.
                this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), GuildGameListActivity.class));
                break;
            }
            case R.id.guild_member: {
                // Unlike the other three cases, this one clears no notify flag.
                GuildMemberActivity.start(this.fragment.getActivity());
                break;
            }
        }
    }
}
