/*
 * Declares the chat-session list service: listing sessions, per-account drafts, pinning, unread
 * counts, read marking, and deletion either per account or by session types.
 */
package unnamed;

import java.util.List;

public interface ChatListApi extends ServiceBase {

    List<SessionItem> getChatList();

    String getDraft(String account);

    void saveDraft(String account, String draft);

    void addLocalOfficialChat(String account, String name);

    void keepTop(String account, boolean top);

    void deleteChatList(String account);

    int getUnreadCount(String account);

    void markReadStatus(String account, MessageReadStatus messageReadStatus);

    void deleteChatListByType(int... types);
}
