package unnamed;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicOldListFragment;

/**
 * Reaching the list end asks the fragment for the next page.
 */
public class TopicListLoadMoreListener implements LoadMoreCallback {
	final GameCircleTopicOldListFragment fragment;

	public TopicListLoadMoreListener(GameCircleTopicOldListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		GameCircleTopicOldListFragment.tryLoadMoreStatic(fragment);
	}

}
