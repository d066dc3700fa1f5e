/*
 * Reacts to call-in events for one CallInDialog2. On a new message, or on a call-in ending while
 * the dialog shows, it copies the service's list into the adapter. An empty list dismisses a
 * showing dialog; otherwise the pages are rebuilt and the label is reset to page 1.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

import java.util.List;

class CallInEventListener2 implements ITeamVoiceEvent.CallInEvent {
	final CallInDialog2 dialog;

	CallInEventListener2(CallInDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCallInMsg() {
		checkShowCallInDialog();
	}

	@Override
	public void onSomeCallInEnd() {
		if (dialog.isShowing()) {
			checkShowCallInDialog();
		}
	}

	@Override
	public void onNoMoreUnreadCallInMsg() {
	}

	private void checkShowCallInDialog() {
		TeamVoiceService tvSrv = ManagerProxy.getManager(TeamVoiceService.class);

		List<GroupMemberInfo2> callInMsgList = tvSrv.getCallInMsgList();
		dialog.adapter.setMessages(callInMsgList);

		Log.d(CallInDialog2.TAG, "checkShowCallInDialog %d", callInMsgList.size());

		int totalCount = callInMsgList.size();
		// It never shows a hidden dialog; it only updates or closes it.
		if (totalCount == 0) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} else {
			dialog.adapter.notifyDataSetChanged();
			dialog.updatePageText(1, totalCount);
		}
	}
}
