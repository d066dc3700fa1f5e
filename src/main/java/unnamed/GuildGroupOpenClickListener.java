/*
 * Opens the guild info detail screen for the fragment's guild, passing the id as returned instead
 * of narrowing it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;

public class GuildGroupOpenClickListener implements View.OnClickListener {

    public GuildGroupOpenClickListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        // getActivity is passed as is, with no null check here.
        NavigationUtil.startGuildInfoDetailActivity(this.fragment.getActivity(), GuildInfoOverviewFragment.getGuildId(this.fragment));
    }
}
