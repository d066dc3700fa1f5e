/*
 * Chat-list event handler for the badge controller: any change to the chat list recomputes the
 * message badge, while deletions are ignored.
 */
package unnamed;

import com.rennonix.ga.service.chatinfo.IChatInfoEvent;

import java.util.List;

class ChatListListener implements IChatInfoEvent {
    final HomeMessageBadgeController owner;

    ChatListListener(HomeMessageBadgeController owner) {
        this.owner = owner;
    }

    @Override
    public void onChatListDeleted(String contactId) {
    }

    @Override
    public void onChatListChanged(List<SessionItem> sessionItems) {
        owner.updateMessageBadge();
    }
}
