/*
 * Reports either a response string on success or a failure reason string.
 */
package unnamed;

public interface TextCallback {
    void onSuccess(String response);

    void onFailure(String reason);
}
