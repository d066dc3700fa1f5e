/*
 * Rechecks ChattingActivity's team voice status on every status change. User-count changes trigger
 * a recheck only when serialNo matches the account open in the activity.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

public class TeamVoiceStatusHandler implements ITeamVoiceEvent.TeamVoiceStatusChangeEvent {
    final ChattingActivity activity;

    public TeamVoiceStatusHandler(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTeamVoiceStatusChange() {
        activity.checkTeamVoiceStatus();
    }

    @Override
    public void onSessionUserCountChange(String serialNo) {
        if (activity.account.equals(serialNo)) {
            activity.checkTeamVoiceStatus();
        }
    }
}
