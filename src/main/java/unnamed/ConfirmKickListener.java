/*
 * Confirm handler for the kick dialog. It shows a loading message and asks roleResolver to remove
 * the member from the adapter's group by account string, while the admin and mute handlers pass
 * the uid.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

class ConfirmKickListener implements DialogInterface.OnClickListener {
    final MemberActionMenu menu;
    final InterestGroupMemberInfo member;
    
    ConfirmKickListener(MemberActionMenu menu, InterestGroupMemberInfo member) {
        this.menu = menu;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UiHelper.showLoadingMessage(menu.owner.activity, "正在处理中");
        menu.owner.roleResolver.removeMember(menu.owner.groupInfo.getAccount(), member.getAccount(),
                new KickResultCallback(this, menu.owner.activity));
    }
}
