/*
 * Callback contract for the three stages of a load: start, success and failure.
 */
package unnamed;

interface LoadStateListener {
    void onLoadFailed();

    void onLoadStart();

    void onLoadSuccess();
}
