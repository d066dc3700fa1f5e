package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

import java.util.HashSet;

public class DeletePhotosClickListener implements android.view.View.OnClickListener {

	final GuildAlbumPhotoDetailActivity activity;

	public DeletePhotosClickListener(GuildAlbumPhotoDetailActivity guildalbumphotodetailactivity) {
		super();
		activity = guildalbumphotodetailactivity;
	}

	@Override
	public void onClick(View view) {
		// The selection is copied before the request, so later selection changes do not alter the
		// set being deleted.
		HashSet hashset = new HashSet(activity.selectedPhotoIds);
		ManagerProxy.getManager(GuildAlbumService.class).deletePhotos(activity.albumId, hashset, new DeletePhotosCallback(this, activity));

	}
}
