/*
 * Forwards each load-state change to the topic fragment's loadTopics, passing the same offset and
 * refresh flag.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicListFragment;

public class TopicListCallback implements LoadMoreListener {
    final GameCircleTopicListFragment fragment;

    public TopicListCallback(GameCircleTopicListFragment gameCircleTopicListFragment) {
        this.fragment = gameCircleTopicListFragment;
    }

    @Override
    public void onLoadStateChanged(int offset, boolean refresh) {
        this.fragment.loadTopics(offset, refresh);
    }
}
