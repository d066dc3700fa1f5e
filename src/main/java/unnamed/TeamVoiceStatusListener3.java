/*
 * Redraws the fragment's chat list whenever the team voice status changes; per-account user count
 * changes are ignored.
 */
package unnamed;

import com.rennonix.ga.client.message.MessageFragment;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

public class TeamVoiceStatusListener3 implements ITeamVoiceEvent.TeamVoiceStatusChangeEvent {

    final MessageFragment fragment;

    public TeamVoiceStatusListener3(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTeamVoiceStatusChange() {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSessionUserCountChange(String account) {
    }
}
