/*
 * Receives the outcome of a batch save, with per-account lists of inserted, updated and duplicate
 * messages.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface MessageSaveCallback {
    void onMessagesSaved(boolean success, Map<String, List<ChatMessage>> insertedMessages, Map<String, List<ChatMessage>> updatedMessages, Map<String, List<ChatMessage>> duplicateMessages);
}
