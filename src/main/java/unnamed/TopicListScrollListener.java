/*
 * Records the last visible adapter position as the topic list scrolls. When scrolling stops on the
 * footer, it asks the list loader for more.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicListFragment;

public class TopicListScrollListener extends RecyclerView.OnScrollListener {
    final GameCircleTopicListFragment fragment;

    public TopicListScrollListener(GameCircleTopicListFragment gameCircleTopicListFragment) {
        this.fragment = gameCircleTopicListFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Idle with the footer visible: load the next page
        if (newState == 0 && GameCircleTopicListFragment.getCurrentPage(this.fragment) + 1 == this.fragment.adapter.getItemCount()) {
            GameCircleTopicListFragment.getListLoader(this.fragment).loadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The value stored as the current page is the last visible item position, which the idle
        // check compares against the item count.
        GameCircleTopicListFragment.setCurrentPage(this.fragment, this.fragment.layoutManager.findLastVisibleItemPosition());
    }
}
