/*
 * Positive-button handler of the mute confirmation dialog. It sends the mute for the topic's
 * circle id, topic id and creator uid, with the summed duration value and the reason picked
 * earlier.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

final class MuteConfirmClickListener implements View.OnClickListener {
	final FragmentActivity activity;
	final CircleTopicInfo info;
	final int muteFlags;
	final String reason;

	MuteConfirmClickListener(FragmentActivity activity,
			CircleTopicInfo info, int muteFlags, String reason) {
		this.activity = activity;
		this.info = info;
		this.muteFlags = muteFlags;
		this.reason = reason;
	}

	@Override
	public void onClick(View v) {
		TopicOperationHelper.muteUser(activity, info.circleId, info.topicId, info.creator.uid, muteFlags, reason);
	}
}
