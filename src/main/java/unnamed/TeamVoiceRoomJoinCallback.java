package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;

public class TeamVoiceRoomJoinCallback implements TeamVoiceJoinCallback {

    final TeamVoiceRoomFragment fragment;

    public TeamVoiceRoomJoinCallback(TeamVoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmQuit() {
        // Confirming in the quit dialog leaves through the fragment's quitRoomNow.
        fragment.quitRoomNow();
    }
}
