/*
 * Updates the status bar's member count when the session whose user count changed matches the
 * fragment's session; general status changes are ignored.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

public class TeamVoiceStatusBarStatusEvents implements ITeamVoiceEvent.TeamVoiceStatusChangeEvent {

    final TeamVoiceStatusBarFragment fragment;

    public TeamVoiceStatusBarStatusEvents(TeamVoiceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTeamVoiceStatusChange() {
    }

    @Override
    public void onSessionUserCountChange(String session) {
        if (fragment.isSessionMatch(session)) {
            fragment.updateMemberCount();
        }
    }
}
