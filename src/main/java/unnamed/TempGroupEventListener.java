/*
 * Temporary group listener that updates the chat title when the current chat's group is renamed;
 * member changes are ignored.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingTitleBarFragment;
import com.rennonix.ga.service.group.temp.ITempGroupEvent;

public class TempGroupEventListener implements ITempGroupEvent {
    final ChattingTitleBarFragment titleBarFragment ;

    public TempGroupEventListener (ChattingTitleBarFragment fragment) {
        this.titleBarFragment = fragment;
    }

    @Override
    public void onGroupMemberChange(String groupAccount) {
    }

    @Override
    public void onChangeGroupName(String groupId) {
        // The event carries no name, so the new name is read back from GroupService for the
        // current chat account. A rename of any other group leaves the title alone.
        if (ChattingTitleBarFragment.getChatAccount(titleBarFragment).equals(groupId)) {
            String tempGroupName = ManagerProxy.getManager(GroupService.class).getChattingGroupName(ChattingTitleBarFragment.getChatAccount(titleBarFragment));
            ChattingTitleBarFragment.getTitleText(titleBarFragment).setText(tempGroupName);
        }
    }
}
