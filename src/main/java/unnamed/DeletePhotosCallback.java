/*
 * Finishes a photo delete. On success it marks the album modified, reloads the adapter from the
 * service's photo list and picks the empty or list view; on failure it shows an error toast.
 */
package unnamed;

import android.widget.Toast;

import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.util.List;

class DeletePhotosCallback extends ResultCallback {

	final DeletePhotosClickListener owner;

	DeletePhotosCallback(DeletePhotosClickListener owner, Object callbackOwner) {
		super(callbackOwner);
		this.owner = owner;
	}

	@Override
	public void onResult(int result, String msg, Object[] args) {
		if (result == 0) {
			owner.activity.hasModified = true;
			Toast.makeText(owner.activity, R.string.guild_album_delete_photos_done, Toast.LENGTH_SHORT).show();
			List<GuildPhotoInfo> list = ManagerProxy.getManager(GuildAlbumService.class)
					.getMyGuildPhotoList(owner.activity.albumId);
			owner.activity.photoAdapter.setPhotos(list);
			// The empty view is shown only when no photos remain and no upload is pending, so an
			// upload still in progress keeps the list visible.
			if (list.size() == 0 && owner.activity.uploadManageView.getUploadCount() == 0) {
				owner.activity.toDefault();
			} else {
				owner.activity.toPhotoList();
			}
		} else {
			UiHelper.showErrorResToastWithCode(owner.activity, result, R.string.guild_album_delete_photos_failed);
		}
		owner.activity.switchToFirstMenu();

	}
}
