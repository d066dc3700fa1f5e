/*
 * When run, reloads the fragment's album list, so the reload can be scheduled as a Runnable
 * instead of called directly.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumFragment;

public class AlbumReloadRunnable implements Runnable
{
    final GuildAlbumFragment fragment;

    public AlbumReloadRunnable(GuildAlbumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        GuildAlbumFragment.refreshAlbumList(fragment);
    }
}
