/*
 * When the upload view update completes after a successful upload, marks the album modified,
 * removes the upload entry, redraws the grid and requests the photo list again with arguments 0
 * and 1000.
 */
package unnamed;

class UploadFinishCallback implements CompletionCallback {

	final PhotoUploadListener listener;

	final boolean success;

	final int uploadId;

	UploadFinishCallback(PhotoUploadListener uploadlistener, boolean flag, int taskId) {
		super();
		listener = uploadlistener;
		success = flag;
		uploadId = taskId;
	}

	@Override
	public void onComplete() {
		if (success) {
			listener.activity.hasModified = true;
			listener.activity.uploadManageView.removeUpload(uploadId);
			listener.activity.photoAdapter.notifyDataSetChanged();
			listener.activity.requestGetMyGuildPhotoList(0, 1000);
		}

	}
}
