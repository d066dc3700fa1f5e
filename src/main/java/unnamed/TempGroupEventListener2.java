/*
 * Keeps the settings screen in step with group service events for this group only; events for
 * other group accounts are ignored. A member change reloads the member list into the adapter,
 * which re-adds its action entries, and updates the member count. A name change updates the name
 * text only when getGroupShowStatus returns true for the group.
 */
package unnamed;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;
import com.rennonix.ga.service.group.temp.ITempGroupEvent;

public class TempGroupEventListener2 implements ITempGroupEvent {
    final FgmTemgGroupConfig config;

    public TempGroupEventListener2(FgmTemgGroupConfig fragment) {
        this.config = fragment;
    }

    @Override
    public void onGroupMemberChange(String groupAccount) {
        if (FgmTemgGroupConfig.getGroupAccount(this.config).equals(groupAccount)) {
            this.config.memberAdapter.setMembers(this.config.groupService.getGroupMemberList(groupAccount));
            FgmTemgGroupConfig.updateMemberCountFrom(this.config);
        }
    }

    @Override
    public void onChangeGroupName(String groupAccount) {
        if (FgmTemgGroupConfig.getGroupAccount(this.config).equals(groupAccount) && this.config.groupService.getGroupShowStatus(groupAccount)) {
            FgmTemgGroupConfig.getGroupNameText(this.config).setText(this.config.groupService.getGroupName(groupAccount));
        }
    }
}
