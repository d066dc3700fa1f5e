/*
 * Launches the guild management screen on click, passing the fragment's getActivity result as is.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildManageActivity;

public class GuildManageClickListener implements View.OnClickListener {

    public GuildManageClickListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        GuildManageActivity.start(fragment.getActivity());
    }
}
