/*
 * Applies one page of topic messages to the fragment's list and clears the fragment's loading
 * flag, which TopicMessageScrollListener sets before it requests a page. From the result it
 * updates the adapter, the footer, the end-of-list flag and the empty view.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;
import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;

import java.util.List;

public class TopicMessageLoadCallback extends ResultCallback {
    public TopicMessageLoadCallback(GameCircleTopicMessageFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    final GameCircleTopicMessageFragment fragment;

    @Override
    public void onResult(int code, String errorMsg, Object... args) {
        if (code != 0) {
            // A failure shows the empty state only when no rows are loaded, so an earlier page
            // stays visible.
            if (GameCircleTopicMessageFragment.getAdapter(fragment).getCount() == 0) {
                GameCircleTopicMessageFragment.showEmptyState(fragment);
            }
            if (fragment.isAdded()) {
                Toast.makeText(fragment.getActivity(), "-fail-", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!fragment.isAdded()) {
                return;
            }
            Object messages = (List<GameCircleMessageInfo>) args[0];
            if (messages != null) {
                if (((List<?>) messages).size() > 0) {
                    GameCircleTopicMessageFragment.setFirstPage(fragment, false);
                    GameCircleTopicMessageFragment.getAdapter(fragment).setMessages(((List<GameCircleMessageInfo>) messages));
                    // A short page marks the end. With a page size of 20, a page of 7 turns off
                    // further loading and hides the footer, while a full page of 20 keeps the
                    // footer shown.
                    if (((List<?>) messages).size() < GameCircleTopicMessageFragment.getPageSize()) {
                        GameCircleTopicMessageFragment.setCanLoadMore(fragment, false);
                        UiHelper.setGone(GameCircleTopicMessageFragment.getFooterView(fragment));
                    } else {
                        UiHelper.setVisible(GameCircleTopicMessageFragment.getFooterView(fragment));
                    }
                    GameCircleTopicMessageFragment.getEmptyView(fragment).setVisibility(View.GONE);
                } else if (GameCircleTopicMessageFragment.getAdapter(fragment).getCount() == 0) {
                    GameCircleTopicMessageFragment.showEmptyState(fragment);
                }
            }
        }
        // Reached on failure, and on success while the fragment is added, so the scroll listener
        // can request again.
        fragment.loading = false;
    }
}
