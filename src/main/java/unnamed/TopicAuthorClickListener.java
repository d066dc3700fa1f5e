package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.group.temp.GroupDetailActivity;
import com.rennonix.ga.model.gamecircle.CircleInfo;

class TopicAuthorClickListener extends TopicViewClickListener {
	final TopicDetailHolder owner22;

	TopicAuthorClickListener(TopicDetailHolder owner) {
		super(owner);
		owner22 = owner;
	}

	@Override
	public void onTopicClick(View v) {
		// Official topics open the circle's official account, and do nothing if it is absent.
		// Other topics open the creator's profile.
		if (owner22.isOfficialTopic2()) {
			CircleInfo circleInfo = owner22.getCircleInfo();
			if (circleInfo != null && circleInfo.officialAccount != null
					&& !TextUtils.isEmpty(circleInfo.officialAccount.account)) {
				GroupDetailActivity.start(owner22.context, circleInfo.officialAccount.account);
			}
		} else {
			NavigationUtil.startUserDetailActivity(owner22.context, owner22.getTopic().creator.account);
		}
	}
}
