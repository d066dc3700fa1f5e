/*
 * Confirm handler for the unmute dialog. It shows a loading message and asks roleResolver to lift
 * the stored member's mute, by uid, in the adapter's group. UnmuteMemberResultCallback finishes
 * the request.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

class UnmuteMemberListener implements DialogInterface.OnClickListener {
    final MemberActionMenu menu;
    final InterestGroupMemberInfo member;
    
    UnmuteMemberListener(MemberActionMenu menu, InterestGroupMemberInfo member) {
        this.menu = menu;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UiHelper.showLoadingMessage(menu.owner.activity, "正在处理中");
        menu.owner.roleResolver.unmuteMember(menu.owner.groupInfo.getAccount(), member.getUid(),
                new UnmuteMemberResultCallback(this, menu.owner.activity));
    }
}
