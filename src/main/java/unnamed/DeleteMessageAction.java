/*
 * Button callback from the long-press popup that asks ChatService to delete the item's message in
 * its peer conversation, reporting through DeleteMessageCallback.
 */
package unnamed;

import android.view.View;

class DeleteMessageAction implements ButtonCallback {
    final ChatItemBase item;
    final View view;

    DeleteMessageAction(ChatItemBase item, View view) {
        this.item = item;
        this.view = view;
    }

    @Override
    public void onButtonClick(DialogView2 dialogView2, int index) {
        ManagerProxy.getManager(ChatService.class).deleteMsg(item.message.getPeerAccount(), item.message, new DeleteMessageCallback(this, item.context));
    }
}
