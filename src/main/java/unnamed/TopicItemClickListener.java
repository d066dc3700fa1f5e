/*
 * Opens the clicked topic from the topic list, first reporting a view event when the topic is
 * official.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TopicItemClickListener implements ItemClickListener5 {
    /**
     * the adapter.
     */
    final TopicListAdapter adapter;

    TopicItemClickListener(TopicListAdapter topicListAdapter) {
        this.adapter = topicListAdapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        CircleTopicInfo topic = TopicListAdapter.getTopicAt(this.adapter, position);
        // Positions outside the topic list, the footer included, give null from getTopicAt.
        // Empty-section placeholders are also skipped, so neither opens anything.
        if (topic != null && !topic.isEmptySectionTopic()) {
            // The event label is the title, or "circleId_topicId" when the title is empty; for
            // example circle 5 and topic 12 give "5_12".
            if (topic.isOfficialTopic()) {
                // If is official topic, report the event.
                StatisticReporter.reportEvent(this.adapter.fragment.getActivity(), "game_circle_official_topic_pv",
                        TextUtils.isEmpty(topic.title) ? topic.circleId + "_" + topic.topicId : topic.title);
            }
            // Open topic.
            this.adapter.fragment.openTopic(topic);
        }
    }
}
