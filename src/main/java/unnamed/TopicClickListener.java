/*
 * Opens the topic detail screen when a message row is tapped, using the circle and topic ids from
 * the topic bound to that row.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TopicClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // A comment count of 0 is raised to 1 on the shared topic object before navigating;
        // nonzero counts are left as they are.
        if (topic.commentCount == 0) {
            topic.commentCount = 1;
        }else {
            topic.commentCount = topic.commentCount;
        }
        NavigationUtil.startGameCircleItemDetailDefault(adapter.fragment.getActivity(), topic.circleId, topic.topicId);
    }

    final GameCircleMessageAdapter adapter;
    final CircleTopicInfo topic;
    TopicClickListener(GameCircleMessageAdapter adapter, CircleTopicInfo topicInfo) {
        this.adapter = adapter;
        this.topic = topicInfo;
    }
}
