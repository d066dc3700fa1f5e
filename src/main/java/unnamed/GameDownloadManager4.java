/*
 * Static coordinator for game APK downloads. startDownloadTask issues a resumable request with a
 * GameDownloadHandler and records the game and its listener in pendingDownloads under the URL. A
 * failure either restarts the download through handleDownloadError or moves it to pausedDownloads,
 * which resumeDownloads restarts when Wi-Fi returns. Both maps are shared static HashMaps keyed by
 * URL; restarts, retries and cancels made off the main looper are posted through mainHandler.
 * downloadFile is a separate generic path that retries through RetryRequestHandler and never
 * touches the maps.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.network.INetworkEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameDownloadManager4 {

    static final String TAG = GameDownloadManager4.class.getSimpleName();

    /**
     * Downloads in flight, keyed by URL; isDownloading and handleDownloadError both test
     * membership here.
     */
    static Map<String, Pair<GameDownloadInfo, GameDownloadListener5>> pendingDownloads = new HashMap<String, Pair<GameDownloadInfo, GameDownloadListener5>>();
    /**
     * Downloads stopped by a network switch, or by a failure under the retry limit, that wait for
     * resumeDownloads.
     */
    static Map<String, Pair<GameDownloadInfo, GameDownloadListener5>> pausedDownloads = new HashMap<String, Pair<GameDownloadInfo, GameDownloadListener5>>();

    static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void startDownload(GameDownloadInfo gameDownload, GameDownloadListener5 listener) {
        // Starts with automatic restarts on and retryCount 0, so the full restart budget applies.
        startDownloadWithRetry(gameDownload, true, listener);
    }

    private static File getDownloadDir() {
        File downloadDir = new File(AppConfig.getFileConfig().getAppDownloadDirPath());
        // The directory is created on demand; a failed mkdirs is only logged, and the path is
        // returned anyway.
        if (!downloadDir.exists()) {
            boolean createOK = downloadDir.mkdirs();
            Log.i(TAG, "create %s %b", downloadDir.getAbsolutePath(), createOK);
        }
        return downloadDir;
    }

    private static String getDownloadFilePath(String fileName) {
        return getDownloadDir().getAbsolutePath() + File.separator + fileName;
    }

    private static String getTmpFilePath(String fileName) {
        return FileUtils.createTmpFilePath(getDownloadFilePath(fileName));
    }

    public static void startDownloadWithRetry(final GameDownloadInfo gameDownload, final boolean autoRetry, final GameDownloadListener5 listener) {
        startDownloadTask(gameDownload, autoRetry, 0, listener);
    }

    public static void startDownloadTask(GameDownloadInfo gameDownload, boolean autoRetry, int retryCount, GameDownloadListener5 listener) {
        // The file always goes to the app download directory under fileName, replacing any
        // localFilePath that was already set.
        gameDownload.localFilePath = getDownloadFilePath(gameDownload.fileName);
        GameDownloadHandler handler = new GameDownloadHandler(gameDownload, gameDownload.localFilePath,
                listener, autoRetry, retryCount);
        AsyncHttpRequest httpReq = FileDownloader.createRequest(gameDownload.url, handler);
        httpReq.setFilePath(gameDownload.localFilePath);
        httpReq.setForceReload(true);
        // With resume allowed, a restart that keeps the temp file continues from the partial data.
        // The error paths that delete the temp file force a start from zero.
        httpReq.setTryResumeFileDownload(true);
        httpReq.setEnableRedirects(true, true, true);
        FileDownloader.execute(httpReq);

        gameDownload.state = GameDownloadInfo.STATE_IN_PROGRESS;
        // This entry is what lets handleDownloadError restart the URL; the URL is also taken out
        // of pausedDownloads.
        pendingDownloads.put(gameDownload.url, Pair.create(gameDownload, listener));
        pausedDownloads.remove(gameDownload.url);
    }

    static boolean handleDownloadError(int statusCode, Throwable error, GameDownloadInfo gameDownload, int retryCount, GameDownloadListener5 listener) {
        boolean retry = false;
        // For a URL that is no longer pending, such as one cancelled or already completed, this
        // returns false without acting.
        if (isDownloading(gameDownload.url)) {
            // Status 200 with FileNotFoundException, and status 500 or 416, discard the temp file
            // and restart from zero. Status 0 with SocketTimeoutException restarts and keeps the
            // partial file. Any other combination returns false.
            switch (statusCode) {
                case 200:
                    if (error instanceof FileNotFoundException) {
                        retry = true;
                        Log.i(TAG, "handleDownloadError: file not found. retry download %d %s %s", statusCode, gameDownload.url, gameDownload.fileName);
                        //删除已经下载的文件缓存
                        FileUtils.deleteFileSafely(new File(getTmpFilePath(gameDownload.fileName)), true);
                        gameDownload.progress = 0.0f;
                        postStartDownload(gameDownload, true, retryCount + 1, listener);
                    }
                    break;
                case 500:
                case 416:
                    retry = true;
                    Log.i(TAG, "handleDownloadError:retry download %d %s %s", statusCode, gameDownload.url, gameDownload.fileName);
                    //删除已经下载的文件缓存
                    FileUtils.deleteFileSafely(new File(getTmpFilePath(gameDownload.fileName)), true);
                    gameDownload.progress = 0.0f;
                    postStartDownload(gameDownload, true, retryCount + 1, listener);
                    break;

                case 0:
                    if (error instanceof SocketTimeoutException) {
                        retry = true;
                        Log.i(TAG, "handleDownloadError: retry download %d %s %s", statusCode, gameDownload.url, gameDownload.fileName);
                        postStartDownload(gameDownload, true, retryCount + 1, listener);
                    }
                    break;

                default:
                    Log.i(TAG, "do not handle this status %d", statusCode);
            }
            if (retry && listener != null) {
                listener.onDownloadRestarted(gameDownload);
            }
        }
        return retry;
    }

    private static void postStartDownload(GameDownloadInfo gameDownload, boolean autoRetry, int retryCount,
                                          GameDownloadListener5 listener) {
        // The restart is posted rather than run inline, so startDownloadTask runs on the main
        // looper with the raised count.
        mainHandler.post(new StartDownloadTask(gameDownload, autoRetry, retryCount, listener));
    }

    public static void cancelDownload(String url) {
        Log.i(TAG, "try cancel Download %s", url);
        // On the main looper the request and both map entries are removed at once. Elsewhere the
        // same call is posted to the main looper as a CancelDownloadTask.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FileDownloader.cancel(url);
            pendingDownloads.remove(url);
            pausedDownloads.remove(url);
        } else {
            Log.i(TAG, "post cancel task to main thread");
            mainHandler.post(new CancelDownloadTask(url));
        }
    }

    public static void resumeDownloads() {
        Log.i(TAG, "resumeDownload %d", pausedDownloads.size());
        if (!pausedDownloads.isEmpty()) {
            Iterator<Pair<GameDownloadInfo, GameDownloadListener5>> iter = pausedDownloads.values().iterator();
            while (iter.hasNext()) {
                Pair<GameDownloadInfo, GameDownloadListener5> pair = iter.next();
                // The entry leaves the map through the iterator before the restart, so the remove
                // in startDownloadTask finds nothing and the map does not change during the
                // iteration. Entries with a null game or listener are dropped without a restart.
                iter.remove();
                if (pair.second != null && pair.first != null) {
                    pair.second.onDownloadRestarted(pair.first);
                    Log.i(TAG, "try resume download %s after wifi connected", pair.first.url);
                    // This restarts with retryCount 0, so a resumed download gets a fresh restart
                    // budget.
                    GameDownloadManager4.startDownload(pair.first, pair.second);
                }
            }
        }
    }

    public static boolean isDownloading(String url) {
        return pendingDownloads.containsKey(url);
    }

    /**
     * There is a single listener instance, so each call to registerNetworkListener adds that same
     * handler.
     */
    private static INetworkEvent.NetworkStateChangeEvent networkListener = new NetworkChangeListener();

    public static void registerNetworkListener() {
        EventCenter.addHandler(networkListener);
    }

    public static void release() {
        clearAll();
        // Removes every post still waiting on mainHandler, which drops queued restarts, retries
        // and cancels.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public static void clearAll() {
        pendingDownloads.clear();
        pausedDownloads.clear();
    }

    public static void downloadFile(final String requestUrl, final String localFilePath, final int retryCount, final AsyncHttpRequestHandler handler) {
        Log.i(TAG, "downloadFile %s %s", requestUrl, localFilePath);
        // The wrapper retries failures on the main looper until the count reaches 5, then forwards
        // to handler.
        AsyncHttpRequestHandler requestHandler = new RetryRequestHandler(localFilePath, handler, retryCount, requestUrl);
        FileDownloader.downloadToFile(requestUrl, localFilePath, requestHandler);
    }

}
