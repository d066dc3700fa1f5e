/*
 * Keeps a map from chat account to SessionItem in step with the chat info store: each change
 * updates the map, hands the whole item to the store, and usually broadcasts the sorted list. The
 * map is loaded when the database opens and emptied when it closes, so lookups before the open
 * find no chats. New items take their display name from ContactService and both time fields from a
 * seconds clock.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.chatinfo.IChatInfoEvent;
import com.rennonix.ga.service.im.IMessageEvent;
import com.rennonix.ga.service.util.GenericContactEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The conversation list: one SessionItem per chat account, kept in memory and in the chat_list
 * table. The last message of a chat, its unread count, draft and keep-top flag are updated from
 * the message events, and every change is announced through IChatInfoEvent. A chat's name is its
 * contact's, taken again when the contact changes (a login syncs messages before contacts).
 */
public class ChatListManager extends DbManager implements ChatListApi, IMessageEvent, GenericContactEvent.ContactChange {

    final ChatInfoStore chatStore = new ChatInfoStore();
    Map<String, SessionItem> chatMap = new ConcurrentHashMap<String, SessionItem>();

    @Override
    public void init() {
        super.init();
        // Each of the four handlers is given this manager and registered with it as source.
        EventCenter.addHandlerWithSource(this, new MessageReadHandler(this));
        EventCenter.addHandlerWithSource(this, new VoicePlayEventHandler(this));
        EventCenter.addHandlerWithSource(this, new GuildCreatedHandler(this));
        EventCenter.addHandlerWithSource(this, new GuildDismissHandler3(this));
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
        chatMap = chatStore.queryAllChatInfos();
        Log.d(className, "chat list loaded %d", chatMap.size());
        // Runs after loading so the check sees the stored chats.
        addGuildChairmanServiceChatIfNeed();
        notifyListChanged();
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        chatMap.clear();
    }

    @Override
    public void onMemoryLow() {
    }

    final void notifyListChanged() {
        // Listeners get a new sorted copy, not the map.
        EventCenter.notifyClients(IChatInfoEvent.class, "onChatListChanged", getChatList());
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Puts the item in memory and writes its whole row.
     */
    private void save(SessionItem item, ChatLoadCallback callback) {
        // The map changes before the store is called, so it already holds the new state while the
        // row is written.
        chatMap.put(item.account, item);
        List<SessionItem> items = new ArrayList<SessionItem>(1);
        items.add(item);
        chatStore.insertChatInfos(items, callback);
    }

    private SessionItem newItem(String account) {
        SessionItem item = new SessionItem();
        item.account = account;
        // Not saved here; each caller saves after setting its own fields.
        item.displayName = ManagerProxy.getManager(ContactService.class).getContactDisplayName(account);
        item.type = now();
        item.weight = item.type;
        return item;
    }

    /**
     * msgUnReadNum is the number of unread messages a synced batch brought; the chat's count grows
     * by it (0 or a negative number, as after a send, leaves it as it is). A voice message from
     * the peer marks the chat as having an unplayed voice until it is played.
     */
    @Override
    public void onLastMsgChanged(String account, ChatMessage lastMsg, int msgUnReadNum, int msgType) {
        SessionItem item = chatMap.get(account);
        if (item == null) {
            item = newItem(account);
        }
        // name takes the message's display text and count the message type.
        item.name = lastMsg.getDisplayContent();
        item.count = msgType;
        item.type = now();
        item.weight = item.type;
        // Example: order 2 with msgUnReadNum 3 becomes 5; with 0 or -1 it stays 2.
        if (msgUnReadNum > 0) {
            item.order += msgUnReadNum;
        }
        // Only type 3 from a sender other than the own account sets pinnedRank to 1 and stores the
        // message's contentIndex in mutedRank.
        if (msgType == 3 && !lastMsg.senderAccount.equals(ManagerProxy.getManager(AccountService.class).getMyAccount())) {
            item.pinnedRank = 1;
            item.mutedRank = lastMsg.contentIndex;
        }
        save(item, null);
        notifyListChanged();
    }

    @Override
    public void onContactNew(List<String> contactIds) {
    }

    @Override
    public void onContactChange(List<String> contactIds) {
        // Accounts without a chat are skipped; the list is announced once, even if nothing
        // matched.
        for (String account : contactIds) {
            SessionItem item = chatMap.get(account);
            if (item != null) {
                item.displayName = ManagerProxy.getManager(ContactService.class).getContactDisplayName(account);
                save(item, null);
            }
        }
        notifyListChanged();
    }

    @Override
    public void onContactRemove(List<String> contactIds) {
    }

    final void addGuildChairmanServiceChatIfNeed() {
        // Adds the chat only while GuildService reports the user as chairman and no chat is stored
        // under this account.
        if (ManagerProxy.getManager(GuildService.class).isMyGuildChairman() && !chatMap.containsKey("huizhangfuwuhao@public")) {
            SessionItem item = new ChairmanSessionItem();
            item.type = now();
            item.weight = item.type;
            save(item, null);
            notifyListChanged();
        }
    }

    final void removeGuildChairmanServiceChatIfNeed() {
        if (chatMap.containsKey("huizhangfuwuhao@public")) {
            deleteChatList("huizhangfuwuhao@public");
        }
    }

    /**
     * Kept-top chats first, then the others, each by their last operation time.
     */
    @Override
    public List<SessionItem> getChatList() {
        List<SessionItem> list = new ArrayList<SessionItem>(chatMap.values());
        Collections.sort(list);
        return list;
    }

    @Override
    public String getDraft(String account) {
        SessionItem item = chatMap.get(account);
        // The draft lives in pinyin; an unknown account gives an empty string.
        return item != null ? item.pinyin : "";
    }

    @Override
    public void saveDraft(String account, String draft) {
        SessionItem item = chatMap.get(account);
        if (item == null) {
            // A null or empty draft creates no chat, but on an existing chat it is stored,
            // clearing the old one.
            if (draft == null || draft.length() == 0) {
                return;
            }
            item = newItem(account);
        }
        item.pinyin = draft;
        // Only weight moves to now; type keeps the last message's time. No list event is sent
        // here; the callback gets the account.
        item.weight = now();
        save(item, new DraftSaveCallback(this, account));
    }

    @Override
    public void addLocalOfficialChat(String account, String name) {
        if (chatMap.containsKey(account)) {
            return;
        }
        // No display name is looked up; the given name goes into name, where last-message text
        // goes otherwise.
        SessionItem item = new SessionItem();
        item.account = account;
        item.name = name;
        item.type = now();
        item.weight = item.type;
        save(item, null);
        notifyListChanged();
    }

    @Override
    public void keepTop(String account, boolean top) {
        SessionItem item = chatMap.get(account);
        if (item == null) {
            return;
        }
        // The keep-top flag is kept in unreadCount as 1 or 0.
        item.unreadCount = top ? 1 : 0;
        item.weight = now();
        save(item, null);
        notifyListChanged();
    }

    @Override
    public void deleteChatList(String account) {
        // Runs even for an account with no chat; listeners get onChatListDeleted, not a list
        // change.
        chatMap.remove(account);
        chatStore.deleteChatInfo(account);
        EventCenter.notifyClients(IChatInfoEvent.class, "onChatListDeleted", account);
    }

    @Override
    public int getUnreadCount(String account) {
        SessionItem item = chatMap.get(account);
        return item != null ? item.order : 0;
    }

    @Override
    public void markReadStatus(String account, MessageReadStatus messageReadStatus) {
        SessionItem item = chatMap.get(account);
        if (item == null) {
            return;
        }
        // Example: READ sets order 4 to 0; any other status turns 0 into 1 and leaves 4 alone.
        if (messageReadStatus == MessageReadStatus.READ) {
            item.order = 0;
        } else if (item.order == 0) {
            item.order = 1;
        }
        save(item, null);
        notifyListChanged();
    }

    /**
     * Removes every chat whose account is of one of the given account types.
     */
    @Override
    public void deleteChatListByType(int... types) {
        // Matches are collected first and removed after, so the map is not changed while its keys
        // are walked; the inner loop stops at the first matching type.
        List<String> accounts = new ArrayList<String>();
        for (String account : chatMap.keySet()) {
            int accountType = AccountUtils.getAccountType(account);
            for (int type : types) {
                if (accountType == type) {
                    accounts.add(account);
                    break;
                }
            }
        }
        // No match, or no types given, means nothing is written or announced.
        if (accounts.isEmpty()) {
            return;
        }
        for (String account : accounts) {
            chatMap.remove(account);
        }
        chatStore.deleteChatInfos(accounts);
        notifyListChanged();
    }
}
