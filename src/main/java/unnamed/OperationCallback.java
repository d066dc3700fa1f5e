/*
 * Generic result callback: a success flag plus any number of result values.
 */
package unnamed;

public interface OperationCallback {
    void onOperationResult(boolean success, Object... results);
}
