/*
 * Relays status events to the room fragment. Any status change refreshes the member list unless
 * the fragment is paused, and a user-count change updates the count text only when the session is
 * the fragment's current group.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

public class TeamVoiceRoomStatusEvents implements ITeamVoiceEvent.TeamVoiceStatusChangeEvent {

    final TeamVoiceRoomFragment fragment;

    public TeamVoiceRoomStatusEvents(TeamVoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTeamVoiceStatusChange() {
        if (!fragment.isPaused()) {
            fragment.refreshMemberList();
        }
    }

    @Override
    public void onSessionUserCountChange(String session) {
        if (fragment.isCurrentGroup(session)) {
            fragment.updateUserCountText();
        }
    }
}
