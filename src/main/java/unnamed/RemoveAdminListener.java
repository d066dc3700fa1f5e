/*
 * Confirm handler for the remove-admin dialog. It shows a loading message and asks roleResolver to
 * drop the stored member, by uid, from the adapter group's admins. RemoveAdminResultCallback
 * finishes the request.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

class RemoveAdminListener implements DialogInterface.OnClickListener {
    final MemberActionMenu menu;
    final InterestGroupMemberInfo member;
    
    RemoveAdminListener(MemberActionMenu menu, InterestGroupMemberInfo member) {
        this.menu = menu;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UiHelper.showLoadingMessage(menu.owner.activity, "正在处理中");
        menu.owner.roleResolver.removeAdmin(menu.owner.groupInfo.getAccount(), member.getUid(),
                new RemoveAdminResultCallback(this, menu.owner.activity));
    }
}
