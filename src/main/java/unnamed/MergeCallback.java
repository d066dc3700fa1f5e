/*
 * Receives the merge result: either a completion message or an error reason.
 */
package unnamed;

public interface MergeCallback {

  void onComplete(String result);

  void onError(String reason);
}
