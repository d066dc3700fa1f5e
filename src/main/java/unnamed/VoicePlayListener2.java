/*
 * Reacts to voice playback events for chat messages, but only the start event does anything. On
 * start it sets the message's attachment status to 1 and stores that for the peer account. If the
 * chat cache holds a copy of the message, it sets the same status on that copy and refreshes the
 * UI.
 */
package unnamed;

import com.rennonix.ga.service.voice.IVoicePlayEvent;

class VoicePlayListener2 implements IVoicePlayEvent {
    final ChatMessageManager chatManager;

    VoicePlayListener2(ChatMessageManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onVoicePlayStart(ChatMessage chatMessage) {
        MessageCache chatCache;
        // A null message is ignored, so nothing is stored or refreshed.
        if (chatMessage != null) {
            chatMessage.atDescription.status = 1;
            this.chatManager.messageStorage.updateAttachDescribe(chatMessage.getPeerAccount(), chatMessage.contentIndex, chatMessage.atDescription, null);
            if (this.chatManager.chattingCache != null && (chatCache = this.chatManager.chattingCache.getCache(chatMessage.getPeerAccount())) != null) {
                ChatMessage message = chatCache.getMessage(Integer.valueOf(chatMessage.contentIndex));
                if (message != null) {
                    // The cached copy is updated separately because the cache lookup may return a
                    // different object from the one passed in; with no cached copy, the UI is not
                    // refreshed.
                    message.atDescription.status = 1;
                    this.chatManager.notifyUI(chatMessage.getPeerAccount());
                }
            }
        }
    }

    @Override
    public void onVoicePlayCompletion(ChatMessage chatMessage) {
    }

    @Override
    public void onVoicePlayError(ChatMessage chatMessage, int errorCode, String errorMsg) {
    }

    @Override
    public void onVoicePlayCancel(ChatMessage chatMessage) {
    }
}
