/*
 * Result callback: a status code followed by any number of result values.
 */
package unnamed;

public interface ListResultCallback {
    void onStatus(int status, Object... result);
}
