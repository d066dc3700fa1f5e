/*
 * Marks a chat as read in the chat list manager when a message read event arrives for its id;
 * unread events are ignored.
 */
package unnamed;

import com.rennonix.ga.service.im.IMessageReadEvent;

class MessageReadHandler  implements IMessageReadEvent{
    final ChatListManager chatManager;

    MessageReadHandler(ChatListManager chatManager) {
        this.chatManager = chatManager;
    }


    @Override
    public void onMarkMsgRead(String qId) {
        chatManager.markReadStatus(qId, MessageReadStatus.READ);
    }

    @Override
    public void onMarkMsgUnread(String qId) {

    }
}
