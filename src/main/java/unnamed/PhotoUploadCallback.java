/*
 * Receives the result of preparing a photo upload for GuildAlbumManager. On failure or empty
 * params, it posts -100006 to the caller's callback on the main thread; otherwise it registers the
 * upload in uploadingPhotos under its request id and runs PhotoUploadTask on a new single-thread
 * executor.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildPhotoUploadingInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class PhotoUploadCallback implements UploadCallback {

    final GuildAlbumManager manager;
    final ResultCallback callback;
    final GuildPhotoUploadingInfo uploadingInfo;

    PhotoUploadCallback(GuildAlbumManager manager, ResultCallback resultCallback, GuildPhotoUploadingInfo info) {
        this.manager = manager;
        callback = resultCallback;
        uploadingInfo = info;
    }

    @Override
    public void onResult(boolean success, Object... params) {
        if (!success || params == null || params.length == 0) {
            if (this.callback != null) {
                this.manager.postToMainThread(new UploadFailedNotifier(this));
            }
            return;
        }

        // params must hold an Integer request id followed by a GuildPhotoUploadingInfo; the entry
        // registered is the info from params, not the constructor's uploadingInfo.
        int reqId = ((Integer) params[0]).intValue();
        GuildPhotoUploadingInfo uploadingInfo = (GuildPhotoUploadingInfo) params[1];
        this.manager.uploadingPhotos.put(reqId, uploadingInfo);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PhotoUploadTask(this, reqId, uploadingInfo));
        // shutdown lets the submitted task finish and then ends the thread, so each upload runs on
        // its own short-lived thread.
        executor.shutdown();
    }
}
