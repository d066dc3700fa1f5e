package unnamed;

import android.view.View;

abstract class PermissionClickListener extends BaseClickListener {
	final TopicCardHolder holder;

	PermissionClickListener(TopicCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public void handleClick(View v) {
		// Clicks pass only in topic mode, or when the topic's circle is not known to be unfollowed;
		// otherwise the not-followed hint shows.
		if (holder.isTopicMode()
				|| !UiHelper.showNotFollowedToast(holder.context, holder.getTopicInfo().circleId)) {
			onAllowedClick(v);
		}
	}

	public abstract void onAllowedClick(View v);
}
