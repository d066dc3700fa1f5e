/*
 * Listens for chat-list events for a chat manager, but its deletion and change handlers do
 * nothing, so these events have no effect.
 */
package unnamed;

import com.rennonix.ga.service.chatinfo.IChatInfoEvent;

import java.util.List;

class ChatListListener2 implements IChatInfoEvent {
    final ChatMessageManager chatManager;

    ChatListListener2(ChatMessageManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onChatListDeleted(String account) {
    }

    @Override
    public void onChatListChanged(List<SessionItem> list) {
    }
}
