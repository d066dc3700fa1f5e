package unnamed;

import android.view.View;

abstract class PermissionClickListener extends BaseClickListener {
	final TopicCardHolder holder;

	PermissionClickListener(TopicCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick4(View v) {
		// Clicks pass only in topic mode, or when the user does not follow the topic's circle.
		if (holder.isTopicMode()
				|| !UiHelper.isCircleFollowed(holder.context, holder.getTopicInfo().circleId)) {
			onAllowedClick(v);
		}
	}

	public abstract void onAllowedClick(View v);
}
