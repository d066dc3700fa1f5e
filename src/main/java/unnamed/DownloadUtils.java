/*
 * Helpers around the system DownloadManager, keyed by download url. downloadIds maps each url to
 * the id of the last download started for it. queryDownloadId reads that map and prunes it by
 * asking DownloadManager for the status. scheduleDownload uses it to cancel an unfinished download
 * before posting a new DownloadStarter, and showDownloadDialog uses it to choose the dialog text.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

import java.util.HashMap;

public class DownloadUtils {
    /**
     * The map lives only in memory, so ids are forgotten when the process ends. DownloadStarter
     * adds entries, and queryDownloadId removes them once a download is found finished or gone.
     */
    static final HashMap<String, Long> downloadIds = new HashMap<>();

    public static void scheduleDownload(Context context, String url, String targetName, int gameId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // A non-null id means an unfinished download exists for this url. Removing it cancels that
        // download, so the new request replaces it instead of running beside it.
        Long downloadid = queryDownloadId(context, url);
        if (downloadid != null) {
            downloadManager.remove(downloadid);
        }

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The starter runs on that thread after 300 ms.
        new Handler().postDelayed(new DownloadStarter(context, url, targetName, downloadManager, gameId), 300);
    }

    public static Long queryDownloadId(Context context, String url) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Long downloadid = downloadIds.get(url);
        if (downloadid != null) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadid);
            Cursor cursor = downloadManager.query(query);
            int status;
            // A null cursor or a cursor with no row means DownloadManager no longer knows the id,
            // for example after the download was removed. That case is treated like success, so
            // the stale entry is dropped.
            if (cursor != null && cursor.moveToFirst()) {
                int fileNameIdx = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                status = cursor.getInt(fileNameIdx);
            } else {
                status = DownloadManager.STATUS_SUCCESSFUL;
            }
            if (cursor != null) {
                cursor.close();
            }
            // Only STATUS_SUCCESSFUL clears the entry; pending, running, paused and failed
            // downloads keep their id, and it is returned. Example: a running download returns its
            // id, while a finished one returns null and its url is forgotten.
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                downloadIds.remove(url);
                downloadid = null;
            }
        }
        return downloadid;
    }

    /**
     * Only shows the dialog and returns it; nothing here starts a download. The call also prunes a
     * finished entry through queryDownloadId.
     */
    public static AlertDialogFragment showDownloadDialog(Context context,
                                                         FragmentManager fragmentManager,
                                                         String url,
                                                         String targetName) {
        Long downloadId = queryDownloadId(context, url);

        String negativeText = ResourceHelper.getString(R.string.im_cancel);
        String positiveText = ResourceHelper.getString(R.string.download_dialog_confirm);

        String hint = ResourceHelper.getString(R.string.download_title);
        String msg = ResourceHelper.getString(R.string.download_alert_title, targetName);
        // While a download for the url is unfinished, the message says a download is in progress
        // instead of naming targetName.
        if (downloadId!=null) {
            msg = ResourceHelper.getString(R.string.game_downloading);
        }
        AlertDialogFragment fragment = AlertDialogFragment.createWithFlags(hint, msg, true, true);

        fragment.setNegativeOverride(negativeText);
        fragment.setPositiveOverride(positiveText);
        fragment.setCancelableOnTouchOutside(false);

        fragment.show(fragmentManager, "download_alert_dialog");

        return fragment;
    }


    /**
     * Returns false for a null context, for no active network, or for an active network that is
     * not Wi-Fi or not available.
     */
    public static boolean isOnWifi(Context context) {
        boolean success = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                success = info.isAvailable() && info.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return success;
    }
}
