package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;

/**
 * Opens the group entry target, but only for the fragment's entry view.
 */
public class GuildGroupClickListener implements View.OnClickListener
{
    final GuildGroupOverviewFragment fragment;
    
    public GuildGroupClickListener(final GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        // Clicks from any other view are ignored.
        if (view == GuildGroupOverviewFragment.getEntryView(this.fragment)) {
            Navigator.openGuildGroupEntry(this.fragment.getActivity(), GuildGroupOverviewFragment.getEntryTarget(this.fragment));
        }
    }
}
