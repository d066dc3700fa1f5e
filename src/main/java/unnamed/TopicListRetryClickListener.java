/*
 * Retry button handler that calls tryLoadMoreStatic, the same entry point used when the end of the
 * list is reached.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicOldListFragment;

public class TopicListRetryClickListener implements View.OnClickListener {
	final GameCircleTopicOldListFragment fragment;

	public TopicListRetryClickListener(GameCircleTopicOldListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		GameCircleTopicOldListFragment.tryLoadMoreStatic(fragment);
	}

}
