/*
 * Handles a click on the cover image. Official topics are reported as a statistic event and open
 * their detail screen; other topics open the image viewer on the topic's full and thumbnail URL
 * lists.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TopicContentClickListener3 extends TopicViewClickListener {
	final TopicDetailHolder detailHolder;

	TopicContentClickListener3(TopicDetailHolder owner) {
		super(owner);
		detailHolder = owner;
	}

	@Override
	public void onTopicClick(View v) {
		CircleTopicInfo topicInfo = detailHolder.getTopic();
		if (detailHolder.isOfficialTopic()) {
			// Falls back to circleId_topicId when the title is empty; for example, circle 5 with
			// topic 12 gives "5_12".
			String circleName = TextUtils.isEmpty(topicInfo.title) ? topicInfo.circleId + "_" + topicInfo.topicId : topicInfo.title;
			StatisticReporter.reportEvent(detailHolder.context,
					"game_circle_official_topic_pv", circleName);
			NavigationUtil.startGameCircleItemDetailForResult((Activity) detailHolder.context, topicInfo.circleId,
					topicInfo.topicId, 0);
		} else {
			NavigationUtil.startImageDetailActivity(detailHolder.context, topicInfo.getImageUrlList(),
					topicInfo.getThubImageUrlList(), 0);
		}
	}
}
