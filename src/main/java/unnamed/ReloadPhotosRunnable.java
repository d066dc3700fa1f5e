/*
 * Reloads the photo list from page 0 with size 1000 when run, unlike AlbumLoadMoreListener, which
 * continues from the current page.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class ReloadPhotosRunnable implements Runnable
{
    final GuildAlbumPhotoDetailActivity activity;

    public ReloadPhotosRunnable(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.requestGetMyGuildPhotoList(0, 1000);
    }
}
