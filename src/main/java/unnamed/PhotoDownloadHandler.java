/*
 * Completes one photo download for GuildAlbumManager. Either way, the request URL is first removed
 * from the manager's downloadingUrls; then a success reports the photo id with its file path, and
 * a failure reports the id with the HTTP status code.
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;

class PhotoDownloadHandler extends AsyncHttpRequestHandler {

    final GuildAlbumManager manager;

    final String photoId;
    final String filePath;

    PhotoDownloadHandler(GuildAlbumManager manager, String id, String path) {
        this.manager = manager;
        photoId = id;
        filePath = path;
    }

    @Override
    public void onSuccess(AsyncHttpRequest request) {
        this.manager.downloadingUrls.remove(request.getUrl());
        this.manager.notifyDownloadPhotoSuccess(photoId, filePath);
    }

    @Override
    public void onFailure(AsyncHttpRequest request, Throwable t) {
        this.manager.downloadingUrls.remove(request.getUrl());
        // The status code is passed on as it is, whatever the Throwable was.
        this.manager.notifyDownloadPhotoFailed(photoId, request.getStatusCode());
    }
}
