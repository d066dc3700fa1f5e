/*
 * Opens the star-level rules web page on click, using NavigationUtil.openWebPage with the
 * fragment's activity and an address fixed in the code.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.GuildStarLevelFragment;

public class StarLevelRulesClickListener implements View.OnClickListener
{
    final GuildStarLevelFragment fragment;

    public StarLevelRulesClickListener(GuildStarLevelFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        NavigationUtil.openWebPage(this.fragment.getActivity(), "http://app.company.example/marketing/match_010612/index.html");
    }
}
