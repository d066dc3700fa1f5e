/*
 * Requests the next page of topics from the fragment whenever the pull-to-refresh list reports
 * that its last item is visible.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicOldListFragment;

public class TopicListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final GameCircleTopicOldListFragment fragment;

	public TopicListLoadMoreListener(GameCircleTopicOldListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		GameCircleTopicOldListFragment.tryLoadMoreStatic(fragment);
	}

}
