/*
 * Routes an avatar click: official topics open the group detail of the circle's official account,
 * and other topics open the creator's user detail.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.group.temp.GroupDetailActivity;
import com.rennonix.ga.model.gamecircle.CircleInfo;

class TopicAuthorClickListener extends TopicViewClickListener {
	final TopicDetailHolder detailHolder;

	TopicAuthorClickListener(TopicDetailHolder owner) {
		super(owner);
		detailHolder = owner;
	}

	@Override
	public void onTopicClick(View v) {
		if (detailHolder.isOfficialTopic()) {
			CircleInfo circleInfo = detailHolder.getCircleInfo();
			// Nothing opens when the circle info or its official account is missing, or when the
			// account string is empty.
			if (circleInfo != null && circleInfo.officialAccount != null
					&& !TextUtils.isEmpty(circleInfo.officialAccount.account)) {
				GroupDetailActivity.start(detailHolder.context, circleInfo.officialAccount.account);
			}
		} else {
			NavigationUtil.startUserDetailActivity(detailHolder.context, detailHolder.getTopic().creator.account);
		}
	}
}
