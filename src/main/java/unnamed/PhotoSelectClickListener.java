package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumUploadPhotoActivity;

/**
 * Shared by every cell of the upload grid; the cell's position is its tag. Only the trailing add
 * cell (no path) reacts: it opens the chooser to append more photos.
 */
public class PhotoSelectClickListener implements View.OnClickListener {

    final GuildAlbumUploadPhotoActivity activity;

    public PhotoSelectClickListener(GuildAlbumUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (activity.photoAdapter.getPhotoPath(position) == null) {
            activity.choosePicture(true);
        }
    }
}
