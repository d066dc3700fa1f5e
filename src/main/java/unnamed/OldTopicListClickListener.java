/*
 * Click handler that asks the old-topic list fragment, through its static helper, to try loading
 * more topics each time the view is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicOldListFragment;

public class OldTopicListClickListener implements View.OnClickListener {
    final GameCircleTopicOldListFragment fragment;

    public OldTopicListClickListener(GameCircleTopicOldListFragment gameCircleTopicOldListFragment) {
        this.fragment = gameCircleTopicOldListFragment;
    }

    @Override
    public void onClick(View view) {
        GameCircleTopicOldListFragment.tryLoadMoreStatic(this.fragment);
    }
}
