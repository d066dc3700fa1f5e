/*
 * Enqueues one file download with the system DownloadManager when run, and records the download so
 * later calls can find it. DownloadUtils.scheduleDownload builds it and posts it to a Handler. run
 * warns when not on Wi-Fi, builds and enqueues the request, reports the start for gameId, and
 * stores the returned id in DownloadUtils.downloadIds under the url.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.rennonix.ga.base.util.Log;

final class DownloadStarter implements Runnable {
    final Context context;
    final String url;
    final String fileName;
    final DownloadManager downloadManager;
    final int gameId;

    DownloadStarter(Context context, String url, String fileName, DownloadManager downloadManager, int gameId) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
        this.downloadManager = downloadManager;
        this.gameId = gameId;
    }

    @Override
    public void run() {

        // The hint is only a toast; the download still proceeds on mobile data, because the
        // request below allows both network types.
        if (!DownloadUtils.isOnWifi(context)) {
            UiHelper.showToastResource(context, R.string.mobile_network_download_hint);

        }

        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimetype = mimeTypeMap.getMimeTypeFromExtension(extension);

        request.setMimeType(mimetype);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + "." +extension);
        request.setTitle(fileName);

        long downloadId = downloadManager.enqueue(request);
        Log.v("DownloadManagerUtils", "report game " + gameId + " start download.");

        ManagerProxy.getManager(GameService.class).reportStartGameDownload(gameId, null);

        // The id is keyed by url, so queryDownloadId and a later scheduleDownload for the same url
        // find this download. A second enqueue for the same url overwrites the stored id.
        DownloadUtils.downloadIds.put(url, downloadId);
    }
}
