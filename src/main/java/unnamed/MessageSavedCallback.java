/*
 * Reports whether saving one message succeeded, together with that message.
 */
package unnamed;

public interface MessageSavedCallback {
    void onMessageSaved(boolean success, ChatMessage message);
}
