/*
 * Handles clicks on the single topic image. Official topics report a view event and open the topic
 * detail screen for a result; other topics open the image viewer.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

/**
 * Handle item click event in {@link CircleTopicViewController}
 *
 */
class TopicContentClickListener extends GuardedClickListener {

    final CircleTopicViewController controller;

    TopicContentClickListener(CircleTopicViewController controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public void onGuardedClick(View view) {
        CircleTopicInfo topicInfo = controller.getTopic();
        if (controller.isOfficial()) {
            // report stat
            String label = TextUtils.isEmpty(topicInfo.title) ? topicInfo.circleId + "_" + topicInfo.topicId : topicInfo.title;
            StatisticReporter.reportEvent(controller.context, "game_circle_official_topic_pv", label);

            // jump to
            NavigationUtil.startGameCircleItemDetailForResult((Activity) controller.context, topicInfo.circleId, topicInfo.topicId, 0);
        } else {
            // Passes the full and thumbnail URL lists and starts at index 0.
            NavigationUtil.startImageDetailActivity(controller.context, topicInfo.getImageUrlList(), topicInfo.getThubImageUrlList(), 0);
        }
    }
}
