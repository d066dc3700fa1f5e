/*
 * Opens the topic detail screen for a result with request code 2; for official topics it first
 * records a page-view statistic.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

class TopicDetailClickListener extends GuardedClickListener {

    final CircleTopicItemView itemView;

    TopicDetailClickListener(CircleTopicItemView owner) {
        super(owner);
        this.itemView = owner;
    }

    @Override
    public void onGuardedClick(View v) {
        if (itemView.getTopic().isOfficialTopic()) {

            String eventId;
            // The event value is the title, or circleId_topicId such as "12_345" when the title is
            // empty.
            if (TextUtils.isEmpty(itemView.getTopic().title)) {
                eventId = itemView.getTopic().circleId + "_" + itemView.getTopic().topicId;
            } else {

                eventId = itemView.getTopic().title;
            }
            StatisticReporter.reportEvent(itemView.context, "game_circle_official_topic_pv", eventId);
        }
        // The context is cast to Activity, so the item view must be created with an Activity
        // context for this click to work.
        NavigationUtil.startGameCircleItemDetailForResult((Activity) itemView.context, itemView.getTopic().circleId, itemView.getTopic().topicId, 2);
    }
}
