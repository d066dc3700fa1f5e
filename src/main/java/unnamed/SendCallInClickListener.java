/*
 * Confirm action of the called-users dialog. It reports a statistics event, then has ChatService
 * send the call-in message for the current account.
 */
package unnamed;

import android.view.View;

class SendCallInClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    SendCallInClickListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onClick(View source) {
        ChatService messageSender = ManagerProxy.getManager(ChatService.class);
        StatisticReporter.reportEvent(owner.getContext(), "send_call_in_msg", "float");
        messageSender.sendCallInMsgFromFloat(owner.account);
    }
}
