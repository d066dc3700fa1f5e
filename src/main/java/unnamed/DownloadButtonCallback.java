package unnamed;

/**
 * Clicks on a DownloadButton, one per download state: pause a running download (0), install a
 * downloaded game (1), retry a paused download (2), download an update (3).
 */
public interface DownloadButtonCallback {

    void onPauseClick();

    void onInstallClick();

    void onRetryClick();

    void onCancelClick();
}
