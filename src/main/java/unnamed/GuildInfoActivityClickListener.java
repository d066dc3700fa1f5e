/*
 * Starts the invite-to-join-guild screen from the fragment's activity on click.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;

public class GuildInfoActivityClickListener implements View.OnClickListener {

    public GuildInfoActivityClickListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        // getActivity returns null while the fragment is detached, so such clicks are ignored
        // instead of passing null on.
        if (fragment.getActivity() != null) {
            NavigationUtil.startActivityInviteJoinGuild(fragment.getActivity());
        }
    }
}
