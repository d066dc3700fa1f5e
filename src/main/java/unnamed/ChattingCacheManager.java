package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MessageCache of each chat opened since the database opened, by chat account. Messages are
 * cached only for chats that have a cache.
 */
class ChattingCacheManager {
    final ChatMessageManager owner;
    private final Map<String, MessageCache> caches = new ConcurrentHashMap<String, MessageCache>();

    ChattingCacheManager(ChatMessageManager owner) {
        this.owner = owner;
    }

    public MessageCache getCache(String account) {
        return account == null ? null : caches.get(account);
    }

    public boolean hasCache(String account) {
        return account != null && caches.containsKey(account);
    }

    /**
     * Replaces any cache the account already has with an empty one.
     */
    public MessageCache createCache(String account) {
        MessageCache cache = new MessageCache();
        caches.put(account, cache);
        return cache;
    }

    public void removeCache(String account) {
        MessageCache cache = caches.remove(account);
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Adds or replaces the message in the account's cache, if the chat has one.
     */
    public void cacheMessage(String account, ChatMessage message) {
        MessageCache cache = getCache(account);
        if (cache != null && message != null) {
            cache.put(message);
        }
    }

    /**
     * Replaces the cached copy of the message; a message not in the cache is not added.
     */
    public void updateMessage(String account, ChatMessage message) {
        MessageCache cache = getCache(account);
        if (cache != null && message != null && cache.contains(message.contentIndex)) {
            cache.put(message);
        }
    }

    public void clear() {
        for (MessageCache cache : caches.values()) {
            cache.clear();
        }
        caches.clear();
    }
}
