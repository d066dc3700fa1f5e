/*
 * Responds to the start of voice playback by updating the played message's chat session; error,
 * completion and cancel events do nothing.
 */
package unnamed;

import com.rennonix.ga.service.voice.IVoicePlayEvent;

import java.util.ArrayList;
import java.util.List;

class VoicePlayEventHandler implements IVoicePlayEvent {
    final ChatListManager chatManager;

    VoicePlayEventHandler(ChatListManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onVoicePlayStart(ChatMessage msg) {
        // A null or empty session map means no session can match, so nothing is updated.
        if (this.chatManager.chatMap != null && this.chatManager.chatMap.size() != 0) {
            SessionItem chatinfo = this.chatManager.chatMap.get(msg.getPeerAccount());
            // Only when the session's mutedRank equals the message's contentIndex is pinnedRank
            // reset to 0 and that single session stored. DraftRefreshCallback then refreshes the
            // list whatever the store reports.
            if (chatinfo != null && chatinfo.mutedRank == msg.contentIndex) {
                chatinfo.pinnedRank = 0;
                List<SessionItem> chatInfoList = new ArrayList<>(1);
                chatInfoList.add(chatinfo);
                this.chatManager.chatStore.updateChatInfos(chatInfoList, new DraftRefreshCallback(this));
            }
        }
    }

    @Override
    public void onVoicePlayError(ChatMessage msg, int error, String errorMsg) {
    }

    @Override
    public void onVoicePlayCompletion(ChatMessage msg) {
    }

    @Override
    public void onVoicePlayCancel(ChatMessage msg) {
    }
}
