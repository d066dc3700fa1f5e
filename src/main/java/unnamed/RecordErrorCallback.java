/*
 * Receives a recorder error code plus a string; AudioRecorderWrapper passes the output path as
 * that string.
 */
package unnamed;

public interface RecordErrorCallback {
    void onError(int error, String extra);
}
