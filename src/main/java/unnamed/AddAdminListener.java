/*
 * Confirm handler for the add-admin dialog. It shows a loading message, then asks roleResolver to
 * make the stored member an admin of the adapter's group, identified by uid.
 * AddAdminResultCallback dismisses the message and handles the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

class AddAdminListener implements DialogInterface.OnClickListener {
    final MemberActionMenu menu;
    final InterestGroupMemberInfo member;
    
    AddAdminListener(MemberActionMenu menu, InterestGroupMemberInfo member) {
        this.menu = menu;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UiHelper.showLoadingMessage(menu.owner.activity, "正在处理中");
        menu.owner.roleResolver.addAdmin(menu.owner.groupInfo.getAccount(), member.getUid(),
                new AddAdminResultCallback(this, menu.owner.activity));
    }
}
