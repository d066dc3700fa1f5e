/*
 * Handles voice playback events for a ChatSession. Errors go to its callback. When a message in
 * this session finishes playing, the handler starts the next voice message from another user in
 * voiceMessages and reports that message's list position.
 */
package unnamed;

import android.util.Pair;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.voice.IVoicePlayEvent;

class VoicePlayHandler implements IVoicePlayEvent {
    final ChatSession session;

    VoicePlayHandler(ChatSession session) {
        this.session = session;
    }

    @Override
    public void onVoicePlayStart(ChatMessage message) {
    }

    @Override
    public void onVoicePlayError(ChatMessage message, int errorId, String errorString) {
        if (session.callback != null)
            session.callback.onError(errorId, errorString);
    }

    @Override
    public void onVoicePlayCancel(ChatMessage message) {
    }

    @Override
    public void onVoicePlayCompletion(ChatMessage message) {
        // Completions for other conversations are ignored.
        if (!message.getPeerAccount().equals(session.account))
            return;

        // continue with the first playable voice message after the finished one
        int doneIndex = message.contentIndex;
        for (Pair<Integer, ChatMessage> messagePair : session.voiceMessages) {
            ChatMessage m = messagePair.second;
            // Entries at or before the finished contentIndex, or with flagF or flagH set, are
            // skipped; e.g. after 40, entries 38 and 40 are skipped and 42 is tried.
            if (m.contentIndex <= doneIndex || m.flagF != 0 || m.flagH != 0)
            {
                Log.d("voicedev", "jump for clientMsgId = " + m.contentIndex + "; fail = " + m.flagF +
                        "; hide = " + m.flagH);
                continue;
            }

            // The first candidate ends the chain if its atDescription is null or its status is not
            // 0; later entries are not tried.
            if (m.atDescription == null || m.atDescription.status != 0) {
                return;
            }

            // Non-zero session types always use the speaker; type 0 uses it only when the earphone
            // status is false.
            boolean useSpeakerForContinuePlay = session.sessionType != 0;
            if (!useSpeakerForContinuePlay) {
                useSpeakerForContinuePlay = !ManagerProxy.getManager(UserSettings.class).getEarphoneStatus();
            }

            ManagerProxy.getManager(VoiceManager.class).startPlay(m,
                    useSpeakerForContinuePlay);
            // The callback receives the list position stored in the pair, not the contentIndex.
            if (session.callback != null)
                session.callback.onVoiceSection(messagePair.first);
            return;
        }
    }
}
