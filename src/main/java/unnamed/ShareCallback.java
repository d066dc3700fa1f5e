/*
 * Callbacks for text and card shares, share results, progress and cancellation for an account.
 */
package unnamed;

public interface ShareCallback {
	void onShareText(String app);

	void onShareCard(String title, String session, String username, String message, boolean onlyCurrent, int action);

	void onShareResult(String sucess, int msg);

	void onProgress(int progress);

	void onShareCancel(String mAccount);
}
