/*
 * Close button handler: deletes every stored call-in message in the service, then dismisses the
 * dialog if it is still showing.
 */
package unnamed;

import android.view.View;

class CallInCloseClickListener implements View.OnClickListener {
	final CallInDialog2 dialog;

	CallInCloseClickListener(CallInDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		TeamVoiceService tvSrv = ManagerProxy.getManager(TeamVoiceService.class);
		tvSrv.deleteAllCallInMsg();

		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
