/*
 * Receives the fetched mute reasons. It always clears the loading message first, then shows either
 * the reason dialog built from the list in args[0] or an error toast.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

final class MuteReasonLoadCallback extends ResultCallback {
	final FragmentActivity activity;
	final CircleTopicInfo info;

	MuteReasonLoadCallback(Object data, FragmentActivity activity,
			CircleTopicInfo info) {
		super(data);
		this.activity = activity;
		this.info = info;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int code, String msg, Object... args) {
		// Dismissed before the result check, so a failure does not leave the loading message on
		// screen.
		UiHelper.dismissLoading();
		if (code == 0) {
			List<String> reasons = (List<String>) args[0];
			TTListDialog muteReasonDialog = TopicOperationHelper.showMuteReasonDialog(activity, info, reasons);
			muteReasonDialog.show(activity.getSupportFragmentManager(), null);
		} else {
			UiHelper.showErrorToastWithCode(activity, code, msg);
		}
	}
}
