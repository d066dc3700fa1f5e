/*
 * Pull-to-refresh listener for the album photo grid; it passes every refresh straight back to the
 * activity's list request.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;
import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

/**
 * Pull-to-refresh handler. It always reloads from 0, unlike AlbumLoadMoreListener, which continues
 * from activity.currentPage.
 */
public class PhotoGridRefreshListener implements PullToRefreshBase.OnRefreshListener<StickyGridHeadersGridView>
{
    final GuildAlbumPhotoDetailActivity activity;

    public PhotoGridRefreshListener(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<StickyGridHeadersGridView> refreshView)
    {
        // The first argument is always 0, so a refresh never depends on how many pages were loaded
        // before.
        activity.requestGetMyGuildPhotoList(0, 1000);
    }
}
