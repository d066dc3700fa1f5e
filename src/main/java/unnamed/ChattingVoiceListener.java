/*
 * Forwards ChatSession callbacks to a ChattingActivity. Data changes call notifyDataChange, voice
 * positions go to setVoiceSection, and errors show only the message text as a toast.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class ChattingVoiceListener implements ChatSessionCallback {
    final ChattingActivity activity;

    public ChattingVoiceListener(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        activity.notifyDataChange();
    }

    @Override
    public void onVoiceSection(int voiceMessageIndex) {
        activity.setVoiceSection(voiceMessageIndex);
    }

    @Override
    public void onError(int errorId, String error) {
        UiHelper.showToastMessage(activity, error);
    }
}
