package unnamed;

/**
 * Base of the per-message values kept with ChatMessage.putExtra and read with getExtraByKey.
 */
public class MessageCacheEntry {
}
