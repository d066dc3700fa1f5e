/*
 * Applies one page of the photo detail list. An offset of zero replaces the adapter's photos and a
 * later offset appends them; currentPage becomes the offset plus the number of items received.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

import java.util.List;

public class PhotoListCallback extends ResultCallback {

	final GuildAlbumPhotoDetailActivity activity;

	public PhotoListCallback(GuildAlbumPhotoDetailActivity activity, Object owner) {
		super(owner);
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String msg, Object[] args) {
		// The loading flag and the pull-to-refresh are ended before the error check, so a failed
		// request still ends them.
		activity.isLoading = false;

		activity.photoGridView.onRefreshComplete();

		if (code != 0 || args == null || args.length < 4) {
			UiHelper.showErrorToastWithCode(activity, code, msg);
			return;
		}
		long l = ((Long) args[0]).longValue();
		int offset = ((Integer) args[1]).intValue();
		int k = ((Integer) args[2]).intValue();
		List list = (List) args[3];
		// Example: offset 20 with 10 photos sets currentPage to 30.
		activity.currentPage = offset + list.size();
		if (offset == 0) {
			activity.photoAdapter.setPhotos(list);
		} else {
			activity.photoAdapter.addPhotos(list);
		}
		activity.photoAdapter.notifyDataSetChanged();
		if (offset == 0 && list.size() == 0 && activity.uploadManageView.getUploadCount() == 0) {
			activity.toDefault();
		} else {
			activity.toPhotoList();
		}
	}
}
