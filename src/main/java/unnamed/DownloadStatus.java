package unnamed;

/**
 * State of a game download as GameDownloadInfo.state holds it; value is also the status a
 * DownloadButton shows.
 */
public enum DownloadStatus {
    DOWNLOADING(0),
    DOWNLOADED(1),
    PAUSE(2);

    public final int value;

    DownloadStatus(int value) {
        this.value = value;
    }
}
