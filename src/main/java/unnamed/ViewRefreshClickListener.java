/*
 * Calls the info fragment's refreshGuildInfo on every click, with no guard, so repeated taps each
 * call it again.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;

public class ViewRefreshClickListener implements View.OnClickListener {

    public ViewRefreshClickListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        GuildInfoOverviewFragment.refreshGuildInfo(fragment);
    }
}
