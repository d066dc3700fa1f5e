/*
 * Click handler that asks the album service to delete the info screen's album at once, with no
 * confirmation step, and passes the result to AlbumDeleteCallback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumInfoActivity;

public class AlbumDeleteClickListener implements android.view.View.OnClickListener
{

    final GuildAlbumInfoActivity activity;

    public AlbumDeleteClickListener(GuildAlbumInfoActivity albumInfoActivity)
    {
        super();
        activity = albumInfoActivity;
    }

    public void onClick(View view)
    {
        ManagerProxy.getManager(GuildAlbumService.class).deleteAlbum(activity.albumId, new AlbumDeleteCallback(this, activity));
    }
}
