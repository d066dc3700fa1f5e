/*
 * Maps tab events onto guild album uploads: selecting a position calls abortUpload, and
 * unselecting it calls retryUploadPhoto. The service comes from ManagerProxy, and the held
 * activity is not read here.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class UploadTabListener implements TabSelectionListener
{
    final GuildAlbumPhotoDetailActivity activity;

    public UploadTabListener(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position)
    {
        ManagerProxy.getManager(GuildAlbumService.class).abortUpload(position);
    }

    @Override
    public void onTabUnselected(int position)
    {
        ManagerProxy.getManager(GuildAlbumService.class).retryUploadPhoto(position);
    }
}
