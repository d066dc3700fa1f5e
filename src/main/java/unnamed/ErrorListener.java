/*
 * Callback receiving an error code and message from a recorder.
 */
package unnamed;

public interface ErrorListener {

    void onError(int errorCode, String errorMsg);
}
