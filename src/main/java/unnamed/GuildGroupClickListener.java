/*
 * Checks the clicked view by identity against the fragment's add group button. The guild id it
 * passes on is read from the fragment when the click happens, not when the listener is built.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;

/**
 * Opens the guild's group list, but only for the fragment's add button.
 */
public class GuildGroupClickListener implements View.OnClickListener
{
    final GuildGroupOverviewFragment fragment;
    
    public GuildGroupClickListener(final GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        if (view == GuildGroupOverviewFragment.getAddGroupButton(this.fragment)) {
            NavigationUtil.startGuildGroupActivity(this.fragment.getActivity(), GuildGroupOverviewFragment.getGuildId(this.fragment));
        }
    }
}
