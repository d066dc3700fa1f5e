/*
 * Callbacks from ChatSession: data changes, the list position of the next voice message played,
 * and errors.
 */
package unnamed;

public interface ChatSessionCallback {
    void onDataChanged();

    void onVoiceSection(int position);

    void onError(int code, String message);
}
