/*
 * Closes the star-level screen on click by calling the fragment's finishActivity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.GuildStarLevelFragment;

public class StarLevelCloseListener implements View.OnClickListener
{
    final GuildStarLevelFragment fragment;

    public StarLevelCloseListener(GuildStarLevelFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.finishActivity();
    }
}
