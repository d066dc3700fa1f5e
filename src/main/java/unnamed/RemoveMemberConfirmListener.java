/*
 * Confirm button of the remove-from-group dialog. After showing a loading indicator, it removes
 * the message sender in one of three ways: from an interest group by peer and sender account; from
 * a guild group by the uid in extraInt2 when that is nonzero; otherwise from a guild group by the
 * sender's account. Interest-group results go to RemoveMemberResultCallback and guild-group
 * results go to DeleteGroupMemberResultCallback.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.List;

class RemoveMemberConfirmListener implements View.OnClickListener {
    final ChatMessageMenu menu;

    final FragmentActivity activity;

    final AlertDialogFgm dialog;

    final GuildGroupInfo groupInfo;

    RemoveMemberConfirmListener(ChatMessageMenu menu, FragmentActivity activity, AlertDialogFgm dialog, GuildGroupInfo groupInfo) {
        this.menu = menu;
        this.activity = activity;
        this.dialog = dialog;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showLoadingRes((Context) this.activity, R.string.dialog_remove_member_process);
        // Interest-group peers go through InterestGroupService by account and never use groupInfo.
        if (AccountUtils.isInterestGroup(this.menu.message.getPeerAccount())) {
            ManagerProxy.getManager(InterestGroupService.class).removeMemberFromGroup(this.menu.message.getPeerAccount(), this.menu.message.senderAccount, new RemoveMemberResultCallback(this, this.activity));
            return;
        }
        DeleteGroupMemberResultCallback callback = new DeleteGroupMemberResultCallback(this, this.activity);
        // groupInfo comes from the lookup in showRemoveMemberDialog and must be non-null on both
        // guild-group paths.
        if (this.menu.message.extraInt2 != 0) {
            List<Long> userid = new ArrayList();
            userid.add(Long.valueOf((long) this.menu.message.extraInt2));
            ManagerProxy.getManager(GuildGroupService.class).deleteGroupMemberByUid(this.groupInfo.groupId, userid, callback);
            return;
        }
        // Account fallback used when the uid is zero.
        List<String> userAccount = new ArrayList();
        userAccount.add(this.menu.message.senderAccount);
        ManagerProxy.getManager(GuildGroupService.class).deleteGroupMemberByAccount(this.groupInfo.groupId, userAccount, callback);
    }
}
