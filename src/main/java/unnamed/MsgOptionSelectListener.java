/*
 * Applies the message option picked in the detail screen's list dialog. Positions 0 and 1 turn
 * no-disturb off or on. When the group's msgOption is 1, they first reset it to 0 on the server
 * and finish in NoDisturbOffCallback or NoDisturbOnCallback; otherwise they apply the change at
 * once. Position 2 sets msgOption 1 on the server through DetailOnlyCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

import java.util.List;

public class MsgOptionSelectListener implements OnItemClickListener {
    final GuildGroupDetailFragment fragment;
    final TTListDialog dialog;
    /**
     * Items of the dialog, read as ItemState by position to label the chosen option.
     */
    final List list;

    public MsgOptionSelectListener(GuildGroupDetailFragment fragment, TTListDialog dialog, List list) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public void onItemClick(View root, int position) {
        dialog.dismiss();
        switch (position) {
            case 0:
                // With msgOption 1 the server must be reset to 0 first, and the local update waits
                // for that reply.
                if (fragment.groupInfo.msgOption == 1) {
                    UiHelper.showLoadingRes((Context) this.fragment.getActivity(), R.string.msg_option_setting);
                    ManagerProxy.getManager(GuildGroupService.class)
                            .setGroupMessageOption(fragment.groupId,
                                    0,
                                    new NoDisturbOffCallback(this, this.fragment, position));
                    return;
                }
                // No server call is needed on this path. The option is cleared locally, no-disturb
                // is turned off and the divider is hidden.
                fragment.groupInfo.msgOption = 0;
                ManagerProxy.getManager(NoDisturbService.class)
                        .setNodistrub(fragment.groupAccount, false);
                GuildGroupDetailFragment.menuOf(fragment).setDividerHidden(true);
                fragment.msgOptionText.setText(((ItemState) list.get(position)).name);
                return;
            case 1:
                if (fragment.groupInfo.msgOption == 1) {
                    UiHelper.showLoadingRes((Context) this.fragment.getActivity(), R.string.msg_option_setting);
                    ManagerProxy.getManager(GuildGroupService.class)
                            .setGroupMessageOption(fragment.groupId,
                                    0,
                                    new NoDisturbOnCallback(this,
                                            fragment,
                                            position));
                    return;
                }
                // This mirrors position 0 but turns no-disturb on and shows the divider.
                fragment.groupInfo.msgOption = 0;
                ManagerProxy.getManager(NoDisturbService.class)
                        .setNodistrub(fragment.groupAccount, true);
                GuildGroupDetailFragment.menuOf(fragment).setDividerHidden(false);
                fragment.msgOptionText.setText(((ItemState) list.get(position)).name);
                return;
            case 2:
                // msgOption is set to 1 before the request is sent, so it already reads 1 while
                // the reply is pending.
                fragment.groupInfo.msgOption = 1;
                UiHelper.showLoadingMessage(fragment.getActivity(),
                        fragment.getString(R.string.wait_in_progress));
                ManagerProxy.getManager(GuildGroupService.class)
                        .setGroupMessageOption(fragment.groupId,
                                1,
                                new DetailOnlyCallback(this,
                                        fragment,
                                        position));
                return;
            default:
                return;
        }
    }


}
