package unnamed;

import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.client.guild.album.GuildAlbumInfoActivity;

/**
 * Sends the edited album name for the current album; the outcome goes to AlbumRenameCallback.
 */
public class AlbumRenameClickListener implements android.view.View.OnClickListener
{

    final GuildAlbumInfoActivity activity;

    public AlbumRenameClickListener(GuildAlbumInfoActivity albumInfoActivity)
    {
        super();
        activity = albumInfoActivity;
    }

    public void onClick(View view)
    {
        // newAlbumName stays null until the text differs from the current name, so an unchanged
        // name is never sent.
        if(activity.newAlbumName == null)
        {
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u76F8\u518C\u540D\u79F0", Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            ManagerProxy.getManager(GuildAlbumService.class).modifyAlbumName(activity.albumId, activity.newAlbumName, new AlbumRenameCallback(this, activity));
            return;
        }
    }
}
