/*
 * Drives the moderator mute flow as a chain of dialogs. showMuteDialog shows the reason list,
 * first fetching it behind a loading message if the service has none cached. Picking a reason
 * opens the duration list, and picking a duration opens a confirmation that names the topic's
 * author. Confirming calls muteUser, whose result MuteCallback2 shows. Each step's listener
 * carries the activity, the topic and the reason forward.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.base.dialog.TextDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicOperationHelper {
	
	static TTListDialog showMuteReasonDialog(FragmentActivity activity, CircleTopicInfo info, List<String> reasons) {
		TTListDialog ttListDialog = TTListDialog.showStringListNoTitle(activity, activity.getSupportFragmentManager(), reasons);
		ttListDialog.setOnItemClickListener(new MuteReasonItemClickListener(ttListDialog, activity, info, reasons));
		return ttListDialog;
	}

	/**
	 * Three duration rows are always added, and a fourth only when UserFlags.isSpecialFlagSet() is
	 * true. MuteOptionItemClickListener maps rows by position, so this order must match its
	 * switch.
	 */
	static TTListDialog showMuteOptionsDialog(FragmentActivity activity, CircleTopicInfo info, String content) {
		List<String> options = new ArrayList<String>();
		options.add(activity.getString(R.string.circle_topic_post_mute_3day));
		options.add(activity.getString(R.string.circle_topic_post_mute_1day));
		options.add(activity.getString(R.string.circle_topic_post_mute_7day));
		if (UserFlags.isSpecialFlagSet()) {
        	options.add(activity.getString(R.string.circle_topic_post_mute_endless));
		}

		TTListDialog ttListDialog = TTListDialog.showStringListNoTitle(activity, activity.getSupportFragmentManager(), options);
		ttListDialog.setOnItemClickListener(new MuteOptionItemClickListener(activity, info, content, ttListDialog));
		return ttListDialog;
	}

	static void showMuteConfirmDialog(FragmentActivity activity, CircleTopicInfo topic, int days, int hours, int minutes, String content) {
		String name = "";
		// A friend's contact display name is preferred; for a non-friend, or when the contact name
		// is empty, the creator's own name is used.
		if (AccountUtils.isFriend(topic.creator.account)) {
			name = ManagerProxy.getManager(ContactService.class).getContactDisplayName(topic.creator.account);
		}
		if (TextUtils.isEmpty(name)) {
			name = topic.creator.name;
		}

		// a total of zero means a permanent mute
		int muteFlags = MemberCountFormatter.fromDays(days) + MemberCountFormatter.fromHours(hours) + MemberCountFormatter.fromMinutes(minutes);
		// A nonzero total picks the message by the first nonzero unit: days, then hours, then
		// minutes. Example: days 0 and hours 1 give the hours message with 1.
		String message = muteFlags == 0
				? activity.getString(R.string.circle_topic_post_mute_permanent_desc, name)
				: days != 0
					? activity.getString(R.string.circle_topic_post_mute_format_desc, name, days)
					: hours != 0
						? activity.getString(R.string.circle_topic_post_mute_hours_desc, name, hours)
						: activity.getString(R.string.circle_topic_post_mute_minutes_desc, name, minutes);
		TextDialogFragment confirmDialog = 
			TextDialogFragment.newInstance(activity.getString(R.string.circle_dialog_title_tips), message);
		confirmDialog.setPositiveListener(new MuteConfirmClickListener(activity, topic, muteFlags, content));
		confirmDialog.show(activity.getSupportFragmentManager(), null);
	}

	/**
	 * Wraps the single circle id in a list for the service call; the context serves as both the
	 * callback target and the toast context.
	 */
	static void muteUser(Context context, int circleId, int topicId, int uid, int muteFlags, String content) {
		List<Integer> circleIdList = new ArrayList<Integer>();
		circleIdList.add(circleId);
	    ManagerProxy.getManager(CircleService.class).muteUserGameCirclePermission(uid, circleIdList,
	    		circleId, topicId, muteFlags, content, new MuteCallback2(context, context));
	}

	public static void showMuteDialog(FragmentActivity activity, CircleTopicInfo info) {
		// Reasons already held by the service are shown at once; a null or empty list triggers a
		// request, which MuteReasonLoadCallback answers.
		List<String> reasons = ManagerProxy.getManager(CircleService.class).getMuteReasonList();
	    if (ListUtils.isEmpty(reasons)) {
	        UiHelper.showLoadingMessage(activity, "获取禁言理由列表中");
	        ManagerProxy.getManager(CircleService.class).requestMuteReasonList(
	        		new MuteReasonLoadCallback(activity, activity, info));
	    } else {
	    	TTListDialog ttListDialog = showMuteReasonDialog(activity, info, reasons);
	    	ttListDialog.show(activity.getSupportFragmentManager(), null);
	    }
	}
}
