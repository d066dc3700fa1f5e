/*
 * Applies a topic-list result to the fragment and its adapter. The isRefresh flag set at
 * construction decides whether a non-empty page replaces the list or is appended. Errors trigger a
 * retry check, an error toast and a reload handler on the empty view. While the fragment is
 * attached, the list loader is set idle at the end of every result.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicListFragment;

import java.util.List;

public class TopicListLoadCallback extends ResultCallback {
    final GameCircleTopicListFragment fragment;
    private boolean isRefresh;

    public TopicListLoadCallback(GameCircleTopicListFragment gameCircleTopicListFragment, Fragment fragment, boolean isRefresh) {
        super(fragment);
        this.fragment = gameCircleTopicListFragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        Log.d(GameCircleTopicListFragment.getLogTag(this.fragment), "code = " + code + "; msg = " + msg);
        // reloadData runs before the isAdded check, so it happens even when the fragment is no
        // longer attached.
        GameCircleTopicListFragment.reloadData(this.fragment);
        if (this.fragment.isAdded()) {
            // A null args array is handled like a nonzero code. The loader gets a retry check, the
            // error is shown, and the empty view's reload button is wired to loadContent.
            if (code != 0 || args == null) {
                GameCircleTopicListFragment.getListLoader(this.fragment).retryIfNeeded();
                UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
                this.fragment.emptyView.setReloadClickListener(new ReloadClickListener(this));
            } else {
                this.fragment.updateEmptyTips();
                // With zero arguments only the empty tips are updated before the loader goes idle.
                if (args.length > 0) {
                    List topics = (List) args[0];
                    // After a failure an empty page just hides the footer's loading state. If the
                    // loader is loading instead, setTopics(null) clears the adapter's list and it
                    // is redrawn.
                    if (ListUtils.isEmpty(topics)) {
                        if (GameCircleTopicListFragment.getListLoader(this.fragment).isFailed()) {
                            GameCircleTopicListFragment.getListLoader(this.fragment).hideLoading();
                        } else if (GameCircleTopicListFragment.getListLoader(this.fragment).isLoading()) {
                            this.fragment.adapter.setTopics(null);
                            this.fragment.adapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.d(GameCircleTopicListFragment.getBaseTag(this.fragment), "data size = " + topics.size());
                        // A refresh replaces the list and scrolls back to the top; any other load
                        // appends the page after the current topics.
                        if (this.isRefresh) {
                            this.fragment.adapter.setTopics(topics);
                            this.fragment.recyclerView.scrollToPosition(0);
                        } else {
                            this.fragment.adapter.appendTopics(topics);
                        }
                        this.fragment.adapter.notifyDataSetChanged();
                        GameCircleTopicListFragment.getListLoader(this.fragment).retryIfNeeded();
                    }
                }
            }
            GameCircleTopicListFragment.getListLoader(this.fragment).setIdle();
        }
    }
}
