/*
 * Receives a success flag; only the save path adds extra results, the reqId and the saved info.
 */
package unnamed;

public interface UploadCallback {
    void onResult(boolean success, Object... loadResult);
}
