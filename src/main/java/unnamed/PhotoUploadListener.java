/*
 * Relays upload events to the photo detail screen. Progress and aborts update the upload view and
 * redraw the photo grid. A result is handed to the upload view together with whether the grid is
 * visible and an UploadFinishCallback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;
import com.rennonix.ga.service.guild.IGuildAlbumEvent;

public class PhotoUploadListener implements IGuildAlbumEvent.IGuildAlbumUploadEvent {

	final GuildAlbumPhotoDetailActivity activity;

	public PhotoUploadListener(GuildAlbumPhotoDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgress(int taskId, int current, int max, String path) {

		activity.uploadManageView.updateProgress(taskId, current, max, path);
		activity.photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onUploadResult(int taskId, boolean success) {
		// The callback captures success and taskId because onComplete takes no arguments.
		activity.uploadManageView.updateViewState(taskId, success, activity.photoGridView.getVisibility() == View.VISIBLE, new UploadFinishCallback(this, success, taskId));

	}

	@Override
	public void onAbort(int taskId) {
		activity.uploadManageView.removeUpload(taskId);
		activity.photoAdapter.notifyDataSetChanged();
	}
}
