/*
 * On click, opens the fragment's manifest dialog through openManifestDialog; nothing else is done
 * here.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;

public class GuildInfoRefreshClickListener implements View.OnClickListener {

    public GuildInfoRefreshClickListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        GuildInfoOverviewFragment.openManifestDialog(fragment);
    }
}
