/*
 * Callback that the upload animation chain calls when it finishes.
 */
package unnamed;

public interface CompletionCallback {
	void onComplete();
}
