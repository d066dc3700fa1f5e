/*
 * Handles album list events for the photo upload screen. A new list goes to the activity's
 * findDefaultAlbumAndSet together with its current album id, and a failure shows the error in a
 * short toast.
 */
package unnamed;

import android.widget.Toast;

import com.rennonix.ga.client.guild.album.GuildAlbumUploadPhotoActivity;
import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.service.guild.IGuildAlbumEvent;

import java.util.List;

public class UploadAlbumListListener implements IGuildAlbumEvent.IGuildAlbumListChangedEvent {
	final GuildAlbumUploadPhotoActivity activity;

	public UploadAlbumListListener(GuildAlbumUploadPhotoActivity activity) {
		this.activity = activity;
	}

	public void onMyAlbumListChanged(List<GuildAlbumInfo> albums) {
		activity.findDefaultAlbumAndSet(albums, activity.albumId);
	}

	public void onRequestMyAlbumListFailed(int i, String error) {
		Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
	}
}
