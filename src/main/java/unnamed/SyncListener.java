package unnamed;

/**
 * Told by SyncManager when a server time or sync check answer arrives, so the server address can
 * be kept.
 */
public interface SyncListener {
    void saveCurrentServer();
}
