package unnamed;

/**
 * Share flow events: text, card, result, progress and cancel.
 */
public interface ShareCallback {
	void onShareText(String app);

	void onShareCard(String type, String session, String account, String content, boolean s, int access);

	void onShareResult(String sucess, int msg);

	void onProgress(int progress);

	void onShareCancel(String mAccount);
}
