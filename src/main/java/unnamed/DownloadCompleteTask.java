/*
 * Finishes a download the HTTP layer reported as successful. It drops the URL from both download
 * maps, checks the whole file against the expected MD5, then marks the game info complete, reads
 * package info from the file and tells the listener. Only a file that parses as a package is then
 * registered through DownloadManagerPro as a completed APK download.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.DownloadManagerPro;
import com.rennonix.ga.base.util.FileMD5CheckUtils;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.R;

import java.io.File;

class DownloadCompleteTask implements Runnable {

    final GameDownloadHandler owner;
    final AsyncHttpRequest request;

    DownloadCompleteTask(GameDownloadHandler owner, AsyncHttpRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        PackageInfo pi = null;
        // Once the URL is removed here, isDownloading is false for it, so later errors for it can
        // no longer trigger handleDownloadError restarts.
        GameDownloadManager4.pendingDownloads.remove(request.getUrl());
        GameDownloadManager4.pausedDownloads.remove(request.getUrl());
        // The full-file check runs only when an MD5 is known. A mismatch deletes the file and
        // fails with -100603, the same code the head check uses.
        if (!TextUtils.isEmpty(owner.gameInfo.fileMd5)
                && !FileMD5CheckUtils.checkFileMD5(owner.gameInfo.fileMd5, owner.filePath)) {
            Log.w(GameDownloadManager4.TAG, "md5 check sum error");

            StatisticReporter.reportEvent(null, "game_md5_error", owner.gameInfo.gameName);
            FileUtils.deleteFileSafely(new File(owner.filePath), true);
            if (owner.listener != null) {
                owner.listener.onDownloadFailed(request.getUrl(), -100603,
                        ResourceHelper.getString(R.string.download_tips_for_invalid_md5),
                        ResourceHelper.getString(R.string.download_tips_for_invalid_md5));
            }
            return;
        }

        owner.gameInfo.localFilePath = owner.filePath;
        owner.gameInfo.progress = 100f;
        owner.gameInfo.state = 1;
        PackageManager pm = ResourceHelper.getPackageManager();
        if (pm != null) {
            // A null result means the file did not parse as a package. The listener is still
            // called with that null, and the null stops the registration below.
            pi = pm.getPackageArchiveInfo(owner.filePath, 0);
            if (owner.listener != null) {
                owner.listener.onDownloadCompleted(owner.gameInfo, pi);
            }
        }

        if (pi == null) {
            Log.e(GameDownloadManager4.TAG, "downloaded none apk file " + owner.filePath);
            return;
        }

        File downloadedFile = new File(owner.filePath);
        DownloadManagerPro.saveCompletedDownload(owner.gameInfo.fileName, owner.gameInfo.fileName,
                false, "application/vnd.android.package-archive", owner.filePath, downloadedFile.length(), false);
    }
}
