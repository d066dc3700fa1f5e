/*
 * Applies a delete result to the adapter, but only while its fragment is attached. Success removes
 * the row named by args[0] (circle id) and args[1] (topic id) and refreshes the list; failure
 * shows an error toast.
 */
package unnamed;

class TopicDeleteCallback3 extends ResultCallback {
	final GameCircleTopicAdapter adapter;

	TopicDeleteCallback3(GameCircleTopicAdapter adapter, Object target) {
		super(target);
		this.adapter = adapter;
	}

	@Override
	public void onResult(int code, String msg, Object... args) {
		if (adapter.fragment.isAdded()) {
			if (code == 0) {
				int circleId = (Integer) args[0];
				int topicId = (Integer) args[1];
				adapter.removeTopic(circleId, topicId);
				adapter.notifyDataSetChanged();
				UiHelper.showToastMessage(adapter.context, adapter.context.getString(R.string.topic_delete_success));
			} else {
				UiHelper.showErrorToastWithCode(adapter.context, code, msg);
			}
		}
	}
}
