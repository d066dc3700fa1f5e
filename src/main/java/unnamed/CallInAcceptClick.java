/*
 * Accepts the call-in shown on the dialog's current page. It closes the dialog, reports a
 * statistics event, asks the voice service to accept that group's call-in and selects the caller's
 * chat in the float window.
 */
package unnamed;

import android.view.View;

class CallInAcceptClick implements View.OnClickListener {
    final CallInDialog owner;

    CallInAcceptClick(CallInDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        GroupMemberInfo2 callerMsg = owner.adapter.getGroupAt(owner.pager.getCurrentItem());
        StatisticReporter.reportEvent(owner.getContext(), "receive_call_in_msg", "float");
        ManagerProxy.getManager(TeamVoiceService.class).acceptCallIn(owner.adapter.getGroupIdAt(owner.pager.getCurrentItem()));
        FloatWindowManager.getInstance().selectChat(callerMsg.getNickName());
    }
}
