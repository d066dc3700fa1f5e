/*
 * Dialog callback that asks the chat service to delete the item's message from its peer's
 * conversation and hands the outcome to a DeleteResultCallback.
 */
package unnamed;

import android.view.View;

class DeleteMessageListener implements ButtonCallback {
    final ExpressionMessageItem item;
    final View view;

    DeleteMessageListener(ExpressionMessageItem outer, View view) {
        item = outer;
        // The pressed view is kept so the result callback can get a context from it.
        this.view = view;
    }

    @Override
    public void onButtonClick(DialogView2 dialog, int which) {
        ManagerProxy.getManager(ChatService.class).deleteMsg(item.message.getPeerAccount(), item.message, new DeleteResultCallback(this, item.context));
    }
}
