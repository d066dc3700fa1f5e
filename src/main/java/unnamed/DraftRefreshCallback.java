/*
 * Ignores the load status and the changed map, and always asks the chat list manager, reached
 * through the voice play handler, to notify list changes.
 */
package unnamed;

import java.util.Map;

class DraftRefreshCallback  implements ChatLoadCallback {
    final VoicePlayEventHandler listener;

    DraftRefreshCallback(VoicePlayEventHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean status, Map<String, SessionItem> chatChangedInfoMap) {
        this.listener.chatManager.notifyListChanged();
    }
}
