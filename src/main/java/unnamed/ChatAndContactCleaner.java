/*
 * Runnable that, when run, deletes both the chat-list entry and the local contact for one fixed
 * account key, using managers fetched from ManagerProxy.
 */
package unnamed;

class ChatAndContactCleaner implements Runnable {
    final GuildGroupManager manager;

    ChatAndContactCleaner(GuildGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ManagerProxy.getManager(ChatListApi.class).deleteChatList("ttgonghuizhushou");
        ManagerProxy.getManager(ContactService.class).deleteContactLocally("ttgonghuizhushou");
    }
}
