/*
 * Turns the upload view's tab callbacks into upload commands. Unselecting an index retries that
 * upload. Selecting it removes the entry from the view, aborts the upload in the service and
 * redraws the grid.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumFragment;

public class AlbumUploadListener implements TabSelectionListener
{
    final GuildAlbumFragment fragment;

    public AlbumUploadListener(GuildAlbumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(int index)
    {
        ManagerProxy.getManager(GuildAlbumService.class).retryUploadPhoto(index);
    }

    @Override
    public void onTabSelected(int index)
    {
        GuildAlbumFragment.getUploadManageView(fragment).removeUpload(index);
        ManagerProxy.getManager(GuildAlbumService.class).abortUpload(index);
        GuildAlbumFragment.getAlbumAdapter(fragment).notifyDataSetChanged();
    }
}
