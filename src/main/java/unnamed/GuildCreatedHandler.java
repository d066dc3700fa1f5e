/*
 * Reacts to guild creation by asking the chat list manager to add the guild chairman service chat
 * if needed.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class GuildCreatedHandler implements IGuildEvent.GuildCreatedEvent{
    final ChatListManager chatManager;

    GuildCreatedHandler(ChatListManager chatManager) {
       this.chatManager = chatManager;
    }

    @Override
    public void onGuildCreated() {
         chatManager.addGuildChairmanServiceChatIfNeed();
    }
}
