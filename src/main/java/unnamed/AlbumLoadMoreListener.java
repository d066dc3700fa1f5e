package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class AlbumLoadMoreListener implements wv
{
    final GuildAlbumPhotoDetailActivity activity;

    public AlbumLoadMoreListener(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a()
    {
        // Continues from activity.currentPage, while AlbumRefreshListener restarts at 0 with the
        // same 1000.
        activity.requestGetMyGuildPhotoList(activity.currentPage, 1000);
    }
}
