package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TopicContentClickListener3 extends TopicViewClickListener {
	final TopicDetailHolder owner20;

	TopicContentClickListener3(TopicDetailHolder owner) {
		super(owner);
		owner20 = owner;
	}

	@Override
	public void onTopicClick(View v) {
		CircleTopicInfo topicInfo = owner20.getTopic();
		// Official topics open the topic detail screen. Others open the image viewer at index 0.
		if (owner20.isOfficialTopic2()) {
			// The report label falls back to circleId_topicId when the title is empty.
			String circleName = TextUtils.isEmpty(topicInfo.title) ? topicInfo.circleId + "_" + topicInfo.topicId : topicInfo.title;
			StatisticReporter.reportEvent(owner20.context,
					"game_circle_official_topic_pv", circleName);
			// This cast requires the holder's context to be an Activity.
			NavigationUtil.startGameCircleItemDetailForResult((Activity) owner20.context, topicInfo.circleId,
					topicInfo.topicId, 0);
		} else {
			NavigationUtil.startImageDetailActivity(owner20.context, topicInfo.getImageUrlList(),
					topicInfo.getThubImageUrlList(), 0);
		}
	}
}
