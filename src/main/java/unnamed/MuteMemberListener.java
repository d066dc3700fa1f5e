/*
 * Confirm handler for the mute dialog. It shows a loading message and asks roleResolver to mute
 * the stored member, by uid, in the adapter's group. MuteMemberResultCallback finishes the
 * request.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

class MuteMemberListener implements DialogInterface.OnClickListener {
    final MemberActionMenu menu;
    final InterestGroupMemberInfo member;
    
    MuteMemberListener(MemberActionMenu menu, InterestGroupMemberInfo member) {
        this.menu = menu;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UiHelper.showLoadingMessage(menu.owner.activity, "正在处理中");
        menu.owner.roleResolver.muteMember(menu.owner.groupInfo.getAccount(), member.getUid(),
                new MuteMemberResultCallback(this, menu.owner.activity));
    }
}
