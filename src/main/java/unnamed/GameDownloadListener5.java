/*
 * Callbacks for a game download: throttled progress, restarts after a retry or resume, failures
 * with an error code and two messages, and completion with the parsed package info.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.rennonix.ga.model.game.GameDownloadInfo;

public interface GameDownloadListener5 {

    void onDownloadCompleted(GameDownloadInfo gameInfo, PackageInfo pi);

    void onDownloadFailed(String url, int errorCode, String tips, String retry);

    void onDownloadProgress(String url, float progress, int speed, long totalSize);

    void onDownloadRestarted(GameDownloadInfo gameInfo);

}
