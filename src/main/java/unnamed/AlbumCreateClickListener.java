package unnamed;

import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.client.guild.album.GuildAlbumCreateActivity;

public class AlbumCreateClickListener implements View.OnClickListener
{
    final GuildAlbumCreateActivity activity;

    public AlbumCreateClickListener(GuildAlbumCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The watcher leaves albumName null for empty or whitespace-only input, so only a real
        // name reaches createAlbum.
        if (activity.albumName == null)
        {
            Toast.makeText(activity, activity.getString(R.string.input_album_name), Toast.LENGTH_SHORT).show();
        }
        else
        {
            ManagerProxy.getManager(GuildAlbumService.class).createAlbum(activity.albumName, new AlbumCreateCallback(this, activity));
        }
    }
}
