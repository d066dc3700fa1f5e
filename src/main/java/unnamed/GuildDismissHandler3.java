/*
 * On any guild dismissal, ignoring the guild id, asks the chat list manager to remove the guild
 * chairman service chat if needed.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class GuildDismissHandler3 implements IGuildEvent.GuildDismissEvent{
    final ChatListManager chatManager;

    GuildDismissHandler3(ChatListManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onGuildDismiss(long guildId) {
        chatManager.removeGuildChairmanServiceChatIfNeed();
    }
}
