/*
 * Click handler that opens the guild game manager screen from the group overview fragment's
 * activity. It passes the fixed value 1 whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameManagerActivity;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;

public class GuildGameManagerClickListener implements View.OnClickListener
{
    final GuildGroupOverviewFragment fragment;
    
    public GuildGameManagerClickListener(final GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        GuildGameManagerActivity.start(this.fragment.getActivity(), 1);
    }
}
