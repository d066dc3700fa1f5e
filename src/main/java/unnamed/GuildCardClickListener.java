/*
 * Opens the guild star-level screen for the fragment's guild when the card is tapped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;

public class GuildCardClickListener implements View.OnClickListener {

    public GuildCardClickListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        // The id is cast down to int for this call, while GuildGroupOpenClickListener passes the
        // same id unchanged.
        NavigationUtil.startGuildStarLevelActivity(fragment.getActivity(), (int) GuildInfoOverviewFragment.getGuildId(fragment));
    }
}
