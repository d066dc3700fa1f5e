/*
 * Long-press action that asks the chat service to delete this message from its peer's
 * conversation; DeleteMsgCallback2 reports only failures.
 */
package unnamed;

import android.view.View;

class DeleteMsgAction implements ButtonCallback {

    final AirInviteView owner;
    final View view;

    DeleteMsgAction(AirInviteView owner, View view) {
        this.owner = owner;
        this.view = view;
    }


    @Override
    public void onButtonClick(DialogView2 dialog, int index) {
        ManagerProxy.getManager(ChatService.class).deleteMsg(owner.message.getPeerAccount(), owner.message, new DeleteMsgCallback2(this, owner.context));
    }
}
