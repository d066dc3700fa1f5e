/*
 * Drives paging and reply dismissal for the comment list. A touch-driven scroll ends any reply in
 * progress. Near the end of the list, it asks the service for the page after the last loaded
 * comment. It sets detail.refreshPending and shows listHeaderView until LoadMoreCommentsCallback
 * clears both and appends the page.
 */
package unnamed;

import android.widget.AbsListView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

public class CommentScrollListener implements AbsListView.OnScrollListener {
    final FgmGameCircleItemDetail detail;

    public CommentScrollListener(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            FgmGameCircleItemDetail.finishReply(detail);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean isEnd = false;

        // Counts as the end when the last visible item reaches the second-to-last index. For
        // example, first 15, visible 5 and total 21 give 20 >= 20.
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            isEnd = true;
        }
        boolean hasMoreComments = detail.commentAdapter.hasMoreComments();

        // refreshPending blocks repeat requests while onScroll keeps firing, and no request is
        // made while the emoticon panel is shown.
        if (isEnd && hasMoreComments && !detail.isEmoticonShown() && !detail.refreshPending) {
            Log.d(FgmGameCircleItemDetail.getPageKey(detail), "comment load more -> ");
            detail.refreshPending = true;
            UiHelper.setVisible(detail.listHeaderView);
            CircleTopicCommentInfo info = detail.commentAdapter.getLastComment();
            ManagerProxy.getManager(CircleService.class).requestCommentList(FgmGameCircleItemDetail.getCircleId(detail), FgmGameCircleItemDetail.getTopicId(detail), info.commentId,
                    CircleCommentAdapter.pageSize, new LoadMoreCommentsCallback(this,detail));
        }
    }
}
