/*
 * Opens the guild search screen in a mode chosen by the clicked button: 2 for the by-name button,
 * 10 for the by-game button and 11 for hot recommendations. Any other view id does nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.GuildSearchMainFragment;

public class GuildCategoryClickListener implements View.OnClickListener
{
    final GuildSearchMainFragment searchFragment;

    public GuildCategoryClickListener(GuildSearchMainFragment fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.btn_guild_search_by_name:
                NavigationUtil.startGuildSearchActivity(this.searchFragment.getActivity(), 2);
                return;
            case R.id.btn_guild_search_by_game:
                NavigationUtil.startGuildSearchActivity(this.searchFragment.getActivity(), 10);
                return;
            // This case has no return, so control leaves the switch and reaches the call below; it
            // is the only case that does.
            case R.id.btn_guild_search_hot_recommend:
        }
        NavigationUtil.startGuildSearchActivity(this.searchFragment.getActivity(), 11);
    }
}
