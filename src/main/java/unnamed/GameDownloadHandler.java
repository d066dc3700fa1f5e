/*
 * Receives the callbacks for one game download started by GameDownloadManager4. Progress callbacks
 * check the head MD5 once and throttle listener updates while computing a byte rate. A failure
 * either schedules a restart through handleDownloadError or is reported to the listener, and below
 * the retry limit the entry is kept in pausedDownloads. A success is handed to
 * DownloadCompleteTask. retryCount is fixed for each handler, so every restart builds a new
 * handler with the count raised by one.
 */
package unnamed;

import android.util.Pair;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.FileMD5CheckUtils;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.R;

import java.io.File;

final class GameDownloadHandler extends AsyncHttpRequestHandler {

    private long lastUpdateTime = 0;
    /**
     * Starts from the saved progress, so a resumed download is throttled against where it stopped
     * rather than against zero.
     */
    private float lastProgress;
    private long lastBytes = 0;

    final GameDownloadInfo gameInfo;
    final String filePath;
    final GameDownloadListener5 listener;
    final boolean autoRetry;
    final int retryCount;
    /**
     * Cleared once the check has run, so the temp file is hashed at most once per request.
     */
    private boolean needHeadCheck = true;

    GameDownloadHandler(GameDownloadInfo gameInfo, String filePath, GameDownloadListener5 listener, boolean autoRetry, int retryCount) {
        this.gameInfo = gameInfo;
        this.filePath = filePath;
        this.listener = listener;
        this.autoRetry = autoRetry;
        this.retryCount = retryCount;
        this.lastProgress = gameInfo.progress;
    }

    @Override
    public void onSuccess(AsyncHttpRequest req) {
        Log.i(GameDownloadManager4.TAG, "download success " + req.getUrl());
        ThreadUtils.execute(new DownloadCompleteTask(this, req));
    }

    @Override
    public void onFailure(AsyncHttpRequest req, Throwable error) {
        int statusCode = req.getStatusCode();
        // Restarts are tried only while retryCount is below 5. Starting from 0, this allows five
        // restarts; the last one carries retryCount 5, and its failure falls through to the report
        // branch.
        if (autoRetry && retryCount < 5
                && GameDownloadManager4.handleDownloadError(statusCode, error, gameInfo, retryCount, listener)) {
            Log.i(GameDownloadManager4.TAG, "auto retry for %d %s %d %d", gameInfo.gameId, gameInfo.url, statusCode, retryCount);
        } else {
            String tips = ResourceHelper.getString(R.string.download_game_failed);
            String retry = ResourceHelper.getString(R.string.download_game_retry_tips);

            // The space message applies only when the length is known: external space is checked
            // if external storage is mounted, internal space otherwise. A non-null error's message
            // still replaces tips below, so only retry keeps the space text.
            if (req.getContentLength() > 0 && StorageUtils.isExternalStorageMounted() && !StorageUtils.hasExternalSpace(req.getContentLength())
                    || req.getContentLength() > 0 && !StorageUtils.isExternalStorageMounted() && !StorageUtils.hasInternalSpace(req.getContentLength())) {
                Log.w(GameDownloadManager4.TAG, "download failed space not enough");

                tips = ResourceHelper.getString(R.string.download_game_failed_no_enough_space);
                retry = tips;
            }
            if (error != null) {
                tips = error.getMessage();
            }
            if (this.listener != null) {
                this.listener.onDownloadFailed(req.getUrl(), -100601, tips, retry);
            }
            GameDownloadManager4.pendingDownloads.remove(gameInfo.url);
            // A request that already reached retryCount 5 is not parked, which leaves it in
            // neither map.
            if (retryCount < 5) {
                GameDownloadManager4.pausedDownloads.put(gameInfo.url, Pair.create(gameInfo, listener));
            }
        }
    }

    @Override
    public void onProgress(AsyncHttpRequest req, long currentBytes, long totalBytes) {
        boolean isValid = true;
        // Check the head MD5 of the temp file once, after enough bytes have arrived
        if (needHeadCheck) {
            // The threshold is 100 * 1024 = 102,400 bytes. Until then no check runs and isValid
            // stays true.
            if (currentBytes > 100 * 1024) {
                isValid = FileMD5CheckUtils.checkFileHeadMD5(gameInfo.headMd5,
                        FileUtils.createTmpFilePath(filePath));
                needHeadCheck = false;
                Log.i(GameDownloadManager4.TAG, "isValid = " + isValid);
            }
        }
        if (isValid) {
            float progress = currentBytes * 100f / totalBytes;
            float deltaProgress = progress - lastProgress;
            long time = System.currentTimeMillis();
            // A report goes out only if progress moved at least 0.1 points and either the last
            // report was at or below 1%, at or above 99%, or at least a second old. For example,
            // from 50.0 a call at 50.3 made 400 ms later is skipped, but the same call 1,200 ms
            // later goes through.
            if ((lastProgress <= 1.0f || lastProgress >= 99.0f) && deltaProgress >= 0.1
                    || (time - lastUpdateTime >= 1000 && deltaProgress >= 0.1)) {
                int interval = (int) ((time - lastUpdateTime) / 1000);
                lastUpdateTime = time;
                lastProgress = progress;
                // The listener never sees 100 from here; DownloadCompleteTask sets progress to
                // 100. lastProgress keeps the uncapped value.
                if (progress >= 100.0f) {
                    progress = 99.9f;
                }
                if (interval == 0) {
                    interval = 1;
                }
                // The rate is bytes per whole second since the last report. For example, 2,000,000
                // new bytes over 2,500 ms gives interval 2 and speed 1,000,000; anything under a
                // second counts as 1.
                final int speed = (int) ((currentBytes - lastBytes) / interval);
                lastBytes = currentBytes;
                if (listener != null) {
                    this.listener.onDownloadProgress(req.getUrl(), progress, speed, totalBytes);
                }
            }
        } else {
            // A failed head check cancels the request, deletes the partial temp file and reports
            // -100603.
            GameDownloadManager4.cancelDownload(req.getUrl());
            FileUtils.deleteFileSafely(new File(FileUtils.createTmpFilePath(filePath)), true);
            if (listener != null) {
                listener.onDownloadFailed(req.getUrl(), -100603,
                        ResourceHelper.getString(R.string.download_tips_for_invalid_md5),
                        ResourceHelper.getString(R.string.download_tips_for_invalid_md5));
            }
        }
    }

}
