/*
 * Reacts to comment events for the adapter by keeping commentCount in step and reloading the first
 * page of comments with anchor 0. The failure and like events are ignored.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.ICircleInputEvent;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

import java.util.ArrayList;

class CommentInputListener2 implements ICircleInputEvent {
    final CircleCommentAdapter adapter;

    CommentInputListener2(CircleCommentAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void commentSuccess() {
        adapter.commentCount += 1;
        adapter.loadComments(adapter.detail.getTopicInfo().circleId, adapter.detail.getTopicInfo().topicId, 0);
    }

    @Override
    public void commentFail() {

    }

    @Override
    public void likeSuccess(boolean isLike) {

    }

    @Override
    public void likeFail() {

    }

    @Override
    public void commentDelete() {
        // Example: a count of 1 drops to 0, so no request is made. The count is held at 0 and the
        // rows are cleared with an empty list, which skips the header refresh in setComments.
        adapter.commentCount -= 1;
        if(adapter.commentCount > 0) {
            adapter.loadComments(adapter.detail.getTopicInfo().circleId, adapter.detail.getTopicInfo().topicId, 0);
        } else {
            adapter.commentCount = 0;
            adapter.setComments(new ArrayList<CircleTopicCommentInfo>());
        }
    }
}
