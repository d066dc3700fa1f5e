/*
 * Connects the pull-to-refresh gesture on the album grid to the fragment's album reload, so each
 * pull calls refreshAlbumList on the owning fragment.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.guild.album.GuildAlbumFragment;
import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

public class AlbumRefreshListener implements PullToRefreshBase.OnRefreshListener<StickyGridHeadersGridView>
{
    final GuildAlbumFragment fragment;

    public AlbumRefreshListener(GuildAlbumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<StickyGridHeadersGridView> view)
    {
        GuildAlbumFragment.refreshAlbumList(fragment);
    }
}
