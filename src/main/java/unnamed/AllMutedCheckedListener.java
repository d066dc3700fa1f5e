/*
 * Sends each check change of the all-muted switch to the group service with the new state, showing
 * a loading message meanwhile. AllMutedCallback later records the state on success and refreshes
 * the manager.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;

public class AllMutedCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FgmMuteGuildGroupManager manager;

    public AllMutedCheckedListener(FgmMuteGuildGroupManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        UiHelper.showLoadingRes((Context) manager.getActivity(), R.string.mute_setting_in_progress);
        manager.groupService.groupSetAllMuted(manager.groupUid, checked, new AllMutedCallback(this, manager, checked));
    }
}
