/*
 * Implements TeamVoiceRoomCallback so that its onFinish hides the room fragment's games panel.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;

public class TeamVoiceRoomFinishCallback implements TeamVoiceRoomCallback {

    final TeamVoiceRoomFragment fragment;

    public TeamVoiceRoomFinishCallback(TeamVoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.hideGamesPanel();
    }
}
