/*
 * Opens the full-screen photo viewer for a tapped grid cell. It passes the adapter's whole photo
 * list, the album name and the tapped position, which becomes the starting index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class AlbumPhotoItemClickListener implements AdapterView.OnItemClickListener
{
    final GuildAlbumPhotoDetailActivity activity;

    public AlbumPhotoItemClickListener(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // While photoAdapter is null, taps do nothing instead of failing.
        if (activity.photoAdapter != null)
        {
            NavigationUtil.startGuildAlbumPhotoShowActivity(activity, activity.photoAdapter.getPhotos(), activity.albumName, position);
        }
    }
}
