/*
 * Positive action of the mute confirmation. It dismisses the dialog, shows a muting message, and
 * asks GuildGroupService to mute the listed uids in the group, passing the callback that later
 * handles the result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import java.util.List;

final class MuteConfirmClickListener2 implements View.OnClickListener{
	final AlertDialogFgm dialog;
	final Activity activity;
	final long groupId;
	final List uids;
	final ResultCallback callback;

	MuteConfirmClickListener2(AlertDialogFgm dialog, Activity activity, long groupId, List uids,
			ResultCallback resultCallback) {
		this.dialog = dialog;
		this.activity = activity;
		this.groupId = groupId;
		this.uids = uids;
		this.callback = resultCallback;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The loading message stays up until the callback runs; MuteResultCallback3 dismisses it
		// first thing.
		UiHelper.showLoadingMessage(activity, "禁言中...");
		GuildGroupService groupJoinService = ManagerProxy.getManager(GuildGroupService.class);
		groupJoinService.muteGroupMember(groupId, uids, callback);
	}
}
