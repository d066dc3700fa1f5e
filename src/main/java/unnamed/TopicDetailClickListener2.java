/*
 * Click action for the detail button. Official topics first log a page-view event; then the
 * topic's detail screen is opened for a result through NavigationUtil.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

class TopicDetailClickListener2 extends TopicViewClickListener {
    final CircleTopicHolder topicHolder;

    TopicDetailClickListener2(CircleTopicHolder topicHolder) {
        super(topicHolder);
        this.topicHolder = topicHolder;
    }

    @Override
    public void onTopicClick(View v) {
        if (this.topicHolder.getTopic().isOfficialTopic()) {
            String name;
            // The event label is the title, or circleId_topicId when the title is empty. Example:
            // circle 12 and topic 345 give 12_345.
            if (TextUtils.isEmpty(this.topicHolder.getTopic().title)) {
                name = this.topicHolder.getTopic().circleId + "_" + this.topicHolder.getTopic().topicId;
            } else {
                name = this.topicHolder.getTopic().title;
            }
            StatisticReporter.reportEvent(this.topicHolder.context, "game_circle_official_topic_pv", name);
        }
        // The cast requires the holder's context to be an Activity.
        NavigationUtil.startGameCircleItemDetailForResult((Activity) this.topicHolder.context, this.topicHolder.getTopic().circleId, this.topicHolder.getTopic().topicId, 2);
    }
}
