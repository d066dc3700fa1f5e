/*
 * Handles the reply to the like-user request sent by loadLikeUsers. Status 0 passes the first
 * result parameter, taken as a list of names, to showLikeUsers. Any other status shows the
 * count-only text with the topic's like count, so the line still shows a number.
 */
package unnamed;

import java.util.List;

class LikeUsersCallback extends ResultCallback {

    final GameCircleTopicView topicView;

    LikeUsersCallback(GameCircleTopicView gameCircleTopicView, Object context) {
        super(context);
        topicView = gameCircleTopicView;
    }

    public void onResult(int status, String errMsg, Object... params) {
        if (status != 0) {
            topicView.likeUsersText.setText(topicView.activity.getString(R.string.k7, topicView.detailFragment.getTopicInfo().likeCount));
        } else {
            topicView.showLikeUsers((List) params[0]);
        }
    }
}
