/*
 * Completion callback taking a success flag and optional extra values.
 */
package unnamed;

public interface DownloadCallback3 {
    void onFinished(boolean success, Object... args);
}
