/*
 * Upload action. With no album chosen (id -1) it only shows a toast. Otherwise it starts uploading
 * the grid's photos to the album, opens the screen picked by doneAction (2 for the album's photo
 * detail, 1 for the album screen, anything else none) and closes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.client.guild.album.GuildAlbumUploadPhotoActivity;

public class UploadClickListener implements View.OnClickListener {
	final GuildAlbumUploadPhotoActivity activity;

	public UploadClickListener(GuildAlbumUploadPhotoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if(activity.albumId == -1L) {
			Toast.makeText(this.activity, this.activity.getString(R.string.guild_album_hint_no_photo_can_upload), Toast.LENGTH_SHORT).show();
		} else {
			// getPhotos returns a copy, so grid edits after this call do not change the list
			// handed to the upload.
			ManagerProxy.getManager(GuildAlbumService.class).uploadPhotos(activity.albumId, activity.photoAdapter.getPhotos(), null);
			if(activity.doneAction == 2) {
				NavigationUtil.startGuildAlbumPhotoDetailActivity(this.activity, activity.albumId, activity.albumName);
			} else if(activity.doneAction == 1) {
				NavigationUtil.startGuildAlbumActivity(this.activity);
			}

			activity.finish();
		}

	}
}
