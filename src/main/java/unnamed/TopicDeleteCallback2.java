/*
 * Applies the result of a topic delete request to the topic list adapter and tells the user how it
 * went.
 */
package unnamed;

class TopicDeleteCallback2 extends ResultCallback {
    /**
     * The adapter.
     */
    final TopicListAdapter adapter;

    TopicDeleteCallback2(TopicListAdapter topicListAdapter, Object owner) {
        super(owner);
        this.adapter = topicListAdapter;
    }

    @Override
    public void onResult(int code, String message, Object... objects) {
        // Results that arrive after the fragment is detached are dropped.
        if (this.adapter.fragment.isAdded()) {
            if (code == 0) {
                // On success objects[0] is the circle id and objects[1] the topic id, the order
                // removeTopic expects. The matching entry is removed, the list redrawn, and a
                // toast confirms.
                TopicListAdapter.removeTopic(this.adapter, ((Integer) objects[0]).intValue(), ((Integer) objects[1]).intValue());
                this.adapter.notifyDataSetChanged();
                UiHelper.showToastMessage(this.adapter.context, this.adapter.context.getString(R.string.game_circle_detail_topic_delete_tips));
                return;
            }
            UiHelper.showErrorToastWithCode(this.adapter.context, code, message);
        }
    }
}
