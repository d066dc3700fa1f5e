/*
 * Forwards a pull-down refresh to the fragment's startInitialLoadStatic, passing nothing from the
 * gesture; the result comes back through TopicListLoadCallback2.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicOldListFragment;

public class TopicListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final GameCircleTopicOldListFragment fragment;

	public TopicListRefreshListener(GameCircleTopicOldListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		GameCircleTopicOldListFragment.startInitialLoadStatic(fragment);
	}

}
