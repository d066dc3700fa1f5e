/*
 * Shows the member action menu for GroupMemberAdapter2 and the confirm dialogs behind it.
 * showMemberMenu finds the row's member, asks the adapter for the action labels and shows them
 * through roleResolver. MemberMenuItemListener maps the chosen label to one confirm method here,
 * and each dialog's positive button starts the matching operation listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.List;

/**
 * 对成员的操作
 */
class MemberActionMenu {
    final GroupMemberAdapter2 owner;
    
    MemberActionMenu(GroupMemberAdapter2 owner) {
        this.owner = owner;
    }

    /**
     * 显示确认对话框
     */
    public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        // Cancelable, so dismissing the dialog without pressing confirm runs nothing.
        DialogFactory2.createSimpleAlert(owner.activity, message)
                .setCancelable(true)
                .setPositiveButton(R.string.confirm, listener)
                .show();
    }

    /**
     * 确认踢人
     */
    public void confirmKick(InterestGroupMemberInfo member) {
        showConfirmDialog(owner.activity.getString(R.string.confirm_remove_to_group, member.getUserNick()),
                new ConfirmKickListener(this, member));
    }

    /**
     * 确认添加管理员
     */
    public void confirmAddAdmin(InterestGroupMemberInfo member) {
        showConfirmDialog(owner.activity.getString(R.string.confirm_add_admin, member.getUserNick()),
                new AddAdminListener(this, member));
    }

    /**
     * 确认移除管理员
     */
    public void confirmRemoveAdmin(InterestGroupMemberInfo member) {
        // This is the only message that also takes the group's display name, placed before the
        // member nickname.
        showConfirmDialog(owner.activity.getString(R.string.confirm_remove_admin, owner.groupInfo.getDisplayName(), member.getUserNick()),
                new RemoveAdminListener(this, member));
    }

    /**
     * 确认禁言成员
     */
    public void confirmMute(InterestGroupMemberInfo member) {
        showConfirmDialog(owner.activity.getString(R.string.confirm_mute, member.getUserNick()),
                new MuteMemberListener(this, member));
    }

    /**
     * 确认取消对成员的禁言
     */
    public void confirmUnmute(InterestGroupMemberInfo member) {
        showConfirmDialog(owner.activity.getString(R.string.confirm_unmute, member.getUserNick()),
                new UnmuteMemberListener(this, member));
    }

    /**
     * 显示成员的操作菜单
     */
    public void showMemberMenu(View anchor) {
        // The anchor's tag must hold the row position as an Integer; a missing tag fails on
        // unboxing.
        int position = (Integer)anchor.getTag();

        InterestGroupMemberInfo member = owner.getMember(position);
        List<String> actions = owner.buildActions(member);
        // The same actions list goes to the item listener, so a clicked position maps back to the
        // label that was shown.
        owner.roleResolver.showPopupMenu(anchor, actions, new MemberMenuItemListener(this, actions, member));
    }
}
