/*
 * Loads the next page of topic messages when the list is scrolled near its end. It checks the
 * fragment's canLoadMore and loading flags, and sets loading before requesting so repeated scroll
 * events send no duplicate request. It asks for the page that follows the svrMsgId of the last
 * loaded message.
 */
package unnamed;

import android.widget.AbsListView;

import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;

public class TopicMessageScrollListener implements AbsListView.OnScrollListener {
    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean reachedEnd = false;
        // The end counts as reached one item early: with firstVisibleItem 5, visibleItemCount 4
        // and totalItemCount 10, 9 >= 9 triggers a load.
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            reachedEnd = true;
        }
        if (GameCircleTopicMessageFragment.canLoadMoreOf(fragment)) {
            if (reachedEnd && !fragment.loading) {
                fragment.loading = true;
                GameCircleTopicMessageFragment.setFirstPage(fragment, false);
                UiHelper.setVisible(GameCircleTopicMessageFragment.getFooterView(fragment));
                // With no rows loaded there is no last id to page from, so only the footer is
                // shown and no request is sent.
                if (GameCircleTopicMessageFragment.getAdapter(fragment).getCount() != 0) {
                    GameCircleTopicMessageFragment.getFooterView(fragment).setText(fragment.getString(R.string.game_circle_follow_load));
                    GameCircleTopicMessageFragment.loadMessages(fragment, GameCircleTopicMessageFragment.getAdapter(fragment).getMessage(GameCircleTopicMessageFragment.getAdapter(fragment).getCount() - 1).svrMsgId, GameCircleTopicMessageFragment.getPageSize());
                    return;
                }
                return;
            }
            return;
        }
        // Reached only when no more pages can load, and the footer is hidden.
        UiHelper.setGone(GameCircleTopicMessageFragment.getFooterView(fragment));
    }

    public TopicMessageScrollListener(GameCircleTopicMessageFragment fragment) {
        this.fragment = fragment;
    }


    final GameCircleTopicMessageFragment fragment;
}
