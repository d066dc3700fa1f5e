/*
 * Asks the album activity for the next page of the guild photo list once the pull-to-refresh view
 * reports its last item visible. The page index comes from the activity, so paging state lives
 * there and not in this listener.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class AlbumLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{
    final GuildAlbumPhotoDetailActivity activity;

    public AlbumLoadMoreListener(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible()
    {
        // Continues from activity.currentPage, while PhotoGridRefreshListener restarts at 0 with the
        // same 1000.
        activity.requestGetMyGuildPhotoList(activity.currentPage, 1000);
    }
}
