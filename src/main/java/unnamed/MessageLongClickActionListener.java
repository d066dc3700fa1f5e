package unnamed;

import android.view.View;

import com.rennonix.ga.client.message.MessageLongClickDialog;

/**
 * Handles the long-click menu for dialog.account.
 */
public class MessageLongClickActionListener implements View.OnClickListener {
    final MessageLongClickDialog dialog;

    public MessageLongClickActionListener(MessageLongClickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_long_click_menu_ding:
                ChatListApi cListManager = ManagerProxy.getManager(ChatListApi.class);
                cListManager.keepTop(dialog.account, dialog.canKeepTop);
                break;
            // Removes the chat list entry first, then every message for the account.
            case R.id.message_long_click_menu_delete:
                cListManager = ManagerProxy.getManager(ChatListApi.class);
                cListManager.deleteChatList(dialog.account);
                ManagerProxy.getManager(ChatService.class).deleteAllMsgByAccount(dialog.account, null);
                break;
        }
        // The dialog closes after any click, including ids not handled above.
        dialog.dismiss();
    }
}
