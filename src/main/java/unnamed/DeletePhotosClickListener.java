/*
 * Click handler that sends the detail screen's selected photo IDs to the service for deletion,
 * with DeletePhotosCallback handling the result.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

import java.util.HashSet;

public class DeletePhotosClickListener implements android.view.View.OnClickListener {

	final GuildAlbumPhotoDetailActivity activity;

	public DeletePhotosClickListener(GuildAlbumPhotoDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Copying into a new set gives the service a snapshot that later selection changes cannot
		// alter.
		HashSet photoIds = new HashSet(activity.selectedPhotoIds);
		ManagerProxy.getManager(GuildAlbumService.class).deletePhotos(activity.albumId, photoIds, new DeletePhotosCallback(this, activity));

	}
}
