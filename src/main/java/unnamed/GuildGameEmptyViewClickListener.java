/*
 * Click handler for the empty-list view that opens the guild game manager activity with argument
 * 1, the same value the more menu passes for its default-game entry.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameListEmptyFragment;
import com.rennonix.ga.client.guild.game.GuildGameManagerActivity;

public class GuildGameEmptyViewClickListener implements View.OnClickListener
{
  final GuildGameListEmptyFragment fragment;

  public GuildGameEmptyViewClickListener( GuildGameListEmptyFragment fragment )
  {
    this.fragment = fragment;
  }

  public void onClick( View v )
  {
    GuildGameManagerActivity.start( fragment.getActivity(), 1 );
  }
}
