/*
 * Handles the outcome of an APK download started by UpgradeManager. On success it checks the
 * file's MD5 against upgradeInfo. A match updates the notification, raises the download-finish
 * event and registers the file with the download manager. A mismatch deletes the file and reports
 * failure. On failure it picks a low-space message when the size is known and storage is short.
 * onProgress refreshes the notification as the percentage rises.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.DownloadManagerPro;
import com.rennonix.ga.base.util.FileMD5CheckUtils;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.util.IUpgradeEvent;
import com.rennonix.ga.service.util.NotifyHelper;

import java.io.File;

class DownloadVersionCallback extends AsyncHttpRequestHandler {

    final UpgradeManager updater;

    final String version;

    final String apkPath;

    /**
     * Passed as the first argument of every NotifyHelper.notifyUpgrade call.
     */
    final String context;

    final String versionName;

    final String title;

    /**
     * Last percentage shown, used to throttle progress notifications.
     */
    private int lastPercent = 0;

    DownloadVersionCallback(UpgradeManager updater, String version, String apkPath,
                            String context, String versionName, String title) {
        this.updater = updater;
        this.version = version;
        this.apkPath = apkPath;
        this.context = context;
        this.versionName = versionName;
        this.title = title;
    }

    @Override
    public void onSuccess(AsyncHttpRequest request) {
        Log.i(updater.className, "download version " + version + " succ");
        String text;
        int progress;
        boolean indeterminate;
        // Clears the manager's reference to the finished request.
        updater.downloadRequest = null;
        boolean apkOk = FileMD5CheckUtils.checkFileMD5(updater.upgradeInfo.fileMd5, apkPath);
        if (apkOk) {
            Log.v(updater.className, "apk available, do notify if pass final check.");
            text = "下载新版本" + versionName + "完成";
            progress = 100;
            indeterminate = false;
            NotifyHelper
                    .notifyUpgrade(context, versionName, text, title, progress,
                            indeterminate);
            // The finish event is raised only when the completed URL matches the current upgrade
            // info.
            if (updater.upgradeInfo != null && updater.upgradeInfo.url.equals(request.getUrl())) {
                EventCenter.notifyClients(
                        IUpgradeEvent.IUpgradeNewAppVersionDownloadEvent.class,
                        "onNewAppVersionDownloadFinish", updater.upgradeInfo);
            }
            File f = new File(apkPath);
            // Registers the finished file with the system download list under the APK MIME type
            // and its byte length.
            DownloadManagerPro
                    .saveCompletedDownload(updater.context, title, title, false, "application/vnd.android.package-archive", apkPath, f.length(), false);
        } else {
            String errorMsg = "下载新版本" + versionName + "失败，";
            String finishTitle = "请重新下载";
            NotifyHelper.notifyUpgrade(context, versionName, errorMsg, finishTitle, 0, false);
            // Unlike the network-failure path, this event is sent without checking that the URL
            // matches.
            EventCenter.notifyClients(
                    IUpgradeEvent.IUpgradeNewAppVersionDownloadEvent.class,
                    "onNewAppVersionDownloadFail", updater.upgradeInfo, errorMsg + "请稍后重试");
            // A file failing the hash check is deleted.
            FileUtils.deleteFileSafely(new File(apkPath), true);
            Log.w(updater.className, "apk md5 error!");
        }
    }

    @Override
    public void onFailure(AsyncHttpRequest request, Throwable error) {
        Log.i(updater.className, "download version " + version + " fail");
        updater.downloadRequest = null;
        String errorMsg = "下载新版本" + versionName + "失败，";
        String finishText = "请重新下载";
        String notifyText;
        // && binds tighter than ||: with external storage mounted it checks external space,
        // otherwise internal space. Either check applies only when the content length is known and
        // positive.
        if (request.getContentLength() > 0 && (StorageUtils.isExternalStorageMounted() && !StorageUtils.hasExternalSpace(request.getContentLength()) ||
                !StorageUtils.isExternalStorageMounted() && !StorageUtils.hasInternalSpace(request.getContentLength()))) {
            Log.w(updater.className, "download failed space not enough");
            finishText = "磁盘空间不足，请清理后再试试";
            notifyText = "磁盘空间不足，请清理后再试试";
        } else {
            notifyText = "请稍后重试";
        }
        int progress;
        boolean indeterminate;
        progress = 0;
        indeterminate = false;
        NotifyHelper
                .notifyUpgrade(context, versionName, "下载新版本" + versionName + "失败",
                        finishText, progress, indeterminate);
        if (updater.upgradeInfo != null && updater.upgradeInfo.url.equals(request.getUrl())) {
            EventCenter.notifyClients(
                    IUpgradeEvent.IUpgradeNewAppVersionDownloadEvent.class,
                    "onNewAppVersionDownloadFail", updater.upgradeInfo, errorMsg + notifyText);
        }
    }

    @Override
    public void onProgress(AsyncHttpRequest request, long written, long total) {
        int percentage = (int) (written * 100 / total);
        // Notifies only when the whole percentage rises by at least one. This caps updates at
        // about 100 per download.
        if (percentage - lastPercent >= 1) {
            lastPercent = percentage;
            // Total is shown in MiB, since 1<<20 is 1048576. For example, total 10485760 gives
            // "大小:10.00MB", and written 5242880 gives "进度:50%".
            String progress = "大小:" + String.format("%.2f", total * 1.0f / (1 << 20)) + "MB, 进度:" + String.format("%d%%", percentage);
            NotifyHelper
                    .notifyUpgrade(context, versionName, "下载新版本" + versionName + "中",
                            progress, percentage, true);
        }
    }

}
