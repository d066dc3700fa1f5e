/*
 * Task posted to the UI thread after a row's download is cancelled. It refreshes the footer of the
 * adapter's guild game list fragment.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.GuildGameListFragmentNew;

class GuildGameListRefreshRunnable implements Runnable
{
  final GuildGameItemActionClickListener clickListener;

  GuildGameListRefreshRunnable( GuildGameItemActionClickListener c )
  {
    clickListener = c;
  }

  public void run()
  {
    GuildGameListFragmentNew.refreshFooter( clickListener.adapter.fragment );
  }
}
