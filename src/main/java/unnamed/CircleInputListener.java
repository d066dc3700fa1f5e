/*
 * Receives comment and like results for the topic shown by a GameCircleTopicView and writes them
 * into the fragment's shared topic object, then redraws the view. A like result sets the liked
 * flag and redraws the like-name line from the service cache. A new comment redraws the comment
 * count, and a deleted comment lowers the stored count. The two failure callbacks leave everything
 * unchanged.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.ICircleInputEvent;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class CircleInputListener implements ICircleInputEvent {

    final GameCircleTopicView topicView;

    CircleInputListener(GameCircleTopicView gameCircleTopicView) {
        topicView = gameCircleTopicView;
    }

    public void commentSuccess() {
        topicView.updateCommentCount();
    }

    public void commentFail() {
    }

    public void likeSuccess(boolean liked) {
        CircleTopicInfo topic = topicView.detailFragment.getTopicInfo();
        topic.isLiked = liked ? 1 : 0;

        // The service's cached copy of the topic chooses the branch. With no copy, or a copy that
        // still has likes, the names are redrawn from the cached like list. A copy whose likeCount
        // is 0 (for example after unliking the only like) sets the zero-count text instead.
        CircleTopicInfo mydCommentedTopic = ManagerProxy.getManager(CircleService.class).getCommentedTopicInfo(topic.circleId, topic.topicId);
        if (mydCommentedTopic == null || mydCommentedTopic.likeCount != 0) {
            topicView.refreshLikeUsers();
        } else {
            topicView.likeUsersText.setText(topicView.activity.getString(R.string.k7, 0));
        }
    }

    public void likeFail() {
    }

    public void commentDelete() {
        // Decrements the count in place on the shared topic. A count that reaches 0 or goes below
        // it is clamped to 0, and only that case redraws the comment count.
        topicView.detailFragment.getTopicInfo().commentCount = topicView.detailFragment.getTopicInfo().commentCount - 1;
        if (topicView.detailFragment.getTopicInfo().commentCount <= 0) {
            topicView.detailFragment.getTopicInfo().commentCount = 0;
            topicView.updateCommentCount();
        }
    }
}
