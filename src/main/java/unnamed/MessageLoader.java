package unnamed;

/**
 * Created by ChatMessageManager when its database opens, for the manager it belongs to.
 */
class MessageLoader {
    final ChatMessageManager chatManager;

    MessageLoader(ChatMessageManager chatManager) {
        this.chatManager = chatManager;
    }
}
