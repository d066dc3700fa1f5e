/*
 * When run, puts the fragment's pull-to-refresh album grid into its refreshing state, which shows
 * the refresh indicator.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumFragment;

public class AlbumRefreshRunnable implements Runnable
{
    final GuildAlbumFragment fragment;

    public AlbumRefreshRunnable(GuildAlbumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        GuildAlbumFragment.getGridView(fragment).setRefreshing();
    }
}
