/*
 * Builds the confirmation dialog for muting guild group members, from either an activity or a
 * fragment. The message names at most five members, while the positive listener receives every
 * uid. A MuteResultCallback3 owned by the caller handles the result on the activity.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class MuteDialogs {
	public static AlertDialogFgm createMuteDialogForActivity(Activity activity, long groupId,
			List<GuildGroupMemberInfo> infoList) {
		return buildMuteDialog(activity, groupId, infoList, activity);
	}

	public static AlertDialogFgm createMuteDialogForFragment(Fragment fragment, long groupId,
			List<GuildGroupMemberInfo> infoList) {
		return buildMuteDialog(fragment.getActivity(), groupId, infoList, fragment);
	}

	private static AlertDialogFgm buildMuteDialog(Activity activity, long groupId, List<GuildGroupMemberInfo> infoList,
			Object callbackOwner) {
		String names = "";

		// Joins at most the first five display names, each followed by a space; seven members give
		// five names.
		for (int nameIndex = 0; nameIndex < infoList.size() && nameIndex < 5; nameIndex++) {
			names += infoList.get(nameIndex).getDisplayName() + " ";
		}

		String message;

		// Fewer than five members use the plain message. Five or more use the batch message, which
		// also gets the total count, for example 7.
		if (infoList.size() < 5) {
			message = activity.getString(R.string.mute_message, names);
		} else {
			message = activity.getString(R.string.batch_mute_message, names, infoList.size());
		}

		List<Long> uids = new ArrayList<Long>();

		// Collects every member's uid, not only the named five.
		for (int uidIndex = 0; uidIndex < infoList.size(); uidIndex++) {
			uids.add(infoList.get(uidIndex).uid);
		}

		return createMuteDialogWithMessage(activity, groupId, message, uids, callbackOwner);
	}

	private static AlertDialogFgm createMuteDialogWithMessage(Activity activity, long groupId, String message,
			List uids, Object callbackOwner) {
		return createMuteDialogWithCallback(activity, groupId, message, uids, new MuteResultCallback3(callbackOwner,
				activity));
	}

	private static AlertDialogFgm createMuteDialogWithCallback(Activity activity, long groupId, String message,
			List uids, ResultCallback resultCallback) {
		AlertDialogFgm dialog = AlertDialogFgm.create("禁言", message, true, true);
		dialog.setHtmlContent(true);
		dialog.setNegativeListener(new CloseDialogClickListener2(dialog));
		dialog.setPositiveListener(new MuteConfirmClickListener2(dialog, activity, groupId, uids, resultCallback));
		return dialog;
	}
}
