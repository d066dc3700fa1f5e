/*
 * Handles the two options of a photo source choice on the upload screen. The first starts the
 * camera, and the second opens the picture picker with request code 2.
 */
package unnamed;

import android.content.Intent;

import com.rennonix.ga.client.guild.album.GuildAlbumUploadPhotoActivity;

import java.util.ArrayList;

public class UploadChoiceCallback implements ActionCallback2 {
	final GuildAlbumUploadPhotoActivity activity;
	final boolean fromAlbum;

	public UploadChoiceCallback(GuildAlbumUploadPhotoActivity activity, boolean fromAlbum) {
		this.activity = activity;
		this.fromAlbum = fromAlbum;
	}

	@Override
	public void onFirstOptionClick() {
		CameraCapture.startCamera(activity);
	}

	@Override
	public void onSecondOptionClick() {
		// With fromAlbum set, the picker gets the grid's current paths and no intent, and
		// otherwise it gets no paths and the activity's own intent.
		if(fromAlbum) {
			NavigationUtil.startPictureActivityForResult(this.activity, 2, this.activity.getString(R.string.nim_mycheck_all_photo), 0, this.activity.photoAdapter.getPhotos(), (Intent)null);
		} else {
			NavigationUtil.startPictureActivityForResult(this.activity, 2, this.activity.getString(R.string.nim_mycheck_all_photo), 0, (ArrayList<String>)null, activity.getIntent());
		}

	}
}
