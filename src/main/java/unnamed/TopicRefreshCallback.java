/*
 * Handles menu key 1: on success it re-binds the text from the current topic, and on failure it
 * shows an error toast with the code.
 */
package unnamed;

class TopicRefreshCallback extends ResultCallback {
	final TopicDetailHolder owner;

	TopicRefreshCallback(TopicDetailHolder owner, Object tag) {
		super(tag);
		this.owner = owner;
	}

	@Override
	public void onResult(int retCode, String errMsg, Object... datas) {
		if (retCode == 0) {
			owner.bindManagerIcon(owner.getTopic());
		} else {
			UiHelper.showErrorToastWithCode(owner.context, retCode, errMsg);
		}
	}
}
