/*
 * Finishes a load-more request started by CommentScrollListener.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

import java.util.List;

class LoadMoreCommentsCallback extends ResultCallback {
    final CommentScrollListener listener;

    LoadMoreCommentsCallback(CommentScrollListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String message, Object... args) {
        // The pending flag and the loading header are reset before the result code is checked, so
        // a failed request still lets the next scroll try again.
        listener.detail.refreshPending = false;
        UiHelper.setInvisible(listener.detail.listHeaderView);

        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(listener.detail.getActivity(), resultCode, message);
        } else {
            List<CircleTopicCommentInfo> comments = (List<CircleTopicCommentInfo>) args[0];
            // Appends rather than replaces, so the rows already shown are kept.
            listener.detail.commentAdapter.appendComments(comments);
        }
    }
};
