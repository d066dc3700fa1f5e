package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;

public class TeamVoiceRoomJoinCallback implements TeamVoiceJoinCallback {

    final TeamVoiceRoomFragment fragment;

    public TeamVoiceRoomJoinCallback(TeamVoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmQuit() {
        // Quitting from the join flow leaves through the fragment's quitRoom2.
        TeamVoiceRoomFragment.quitRoom2(fragment);
    }
}
