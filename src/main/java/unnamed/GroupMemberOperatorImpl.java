/*
 * Carries out member actions for an interest group. Role lookups and member changes go to
 * InterestGroupService, and the action menu is a ListPopupWindow whose clicks first close the
 * popup. The local account is read once in the constructor and used for every role check. Admin
 * and mute calls convert the group account to a group id first, while removal passes the member
 * account string unchanged.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * 群成员操作实现
 */
public class GroupMemberOperatorImpl implements GroupMemberOperator {
    /**
     * Used both as the popup's context and for the dip-to-pixel conversions.
     */
    FragmentActivity activity;
    String account;// 本地账号

    public GroupMemberOperatorImpl(FragmentActivity activity) {
        this.activity = activity;
        account = ManagerProxy.getManager(AccountService.class).getMyAccount();
    }

    /**
     * Owner is checked before admin, so an account that is both gets 1, and one that is neither
     * gets 3.
     */
    @Override
    public int getMemberRole(String groupAccount) {
        // 1 群主，2 管理员，3 普通成员
        return ManagerProxy.getManager(InterestGroupService.class).isGroupOwner(groupAccount, account) ? 1
                : ManagerProxy.getManager(InterestGroupService.class).isGroupAdmin(groupAccount, account) ? 2
                : 3;
    }

    @Override
    public void showPopupMenu(View anchor, List<String> actionList, AdapterView.OnItemClickListener listener) {
        ListPopupWindow popup = new ListPopupWindow(activity);

        MemberNameAdapter adapter = new MemberNameAdapter(activity, actionList);

        popup.setWidth(UiHelper.dipToPxInt(activity, 184));
        // The offset is -(184 - 30) = -154 dip, so the 184 dip popup's right edge lands 30 dip
        // past the anchor's left edge.
        popup.setHorizontalOffset(UiHelper.dipToPxInt(activity, 0 - (184 - 30)));
        popup.setAnchorView(anchor);
        popup.setAdapter(adapter);
        popup.setModal(true);
        // Wrapped so the popup is dismissed before the caller's listener runs.
        popup.setOnItemClickListener(new PopupItemClickWrapper(this, popup, listener));

        popup.show();
    }

    @Override
    public void removeMember(String groupAccount, String memberAccount, ResultCallback callback) {
        ManagerProxy.getManager(InterestGroupService.class).removeMemberFromGroup(groupAccount, memberAccount, callback);
    }

    @Override
    public void addAdmin(String groupAccount, int uid, ResultCallback callback) {
        ManagerProxy.getManager(InterestGroupService.class).addGroupAdminMember(AccountUtils.getGroupId(groupAccount), uid, callback);
    }

    @Override
    public void removeAdmin(String groupAccount, int uid, ResultCallback callback) {
        ManagerProxy.getManager(InterestGroupService.class).removeGroupAdminMember(AccountUtils.getGroupId(groupAccount), uid, callback);
    }

    @Override
    public void muteMember(String groupAccount, int uid, ResultCallback callback) {
        ManagerProxy.getManager(InterestGroupService.class).muteGroupMember(AccountUtils.getGroupId(groupAccount), uid, callback);
    }

    @Override
    public void unmuteMember(String groupAccount, int uid, ResultCallback callback) {
        ManagerProxy.getManager(InterestGroupService.class).unMuteGroupMember(AccountUtils.getGroupId(groupAccount), uid, callback);
    }
}
