/*
 * Works out what the signed-in user may do to members of one guild group or game group, and runs
 * those actions. The constructor resolves the group key and type, then derives myMember, the
 * user's own standing in the group, from the group owner or, failing that, from a group admin
 * lookup. bindOperateView shows each row's control and attaches MemberViewClickListener, which
 * opens showOperateMenu. The labels come from buildMenuItems, and MenuItemClickListener7 maps a
 * chosen label back to one of the action methods. The dialog listeners and result callbacks read
 * activity, groupId and showError directly, so those members are package-private.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListPopupWindow;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.guild.group.manager.ActPermissionGroup;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildPermission;

import java.util.ArrayList;
import java.util.List;

public class GuildGroupMemberActions {
    FragmentActivity activity;
    long groupId;
    private GuildGroupInfo groupInfo;
    private int groupType;
    private String groupKey;
    private String myAccount;
    private GuildGroupMemberInfo myMember;

    public GuildGroupMemberActions(FragmentActivity activity, long groupId) {
        boolean isGuild = ManagerProxy.getManager(GuildService.class).isGuildGroup(groupId);
        this.groupId = groupId;
        this.activity = activity;
        // group type 9: guild group, 10: game group
        if (isGuild) {
            // For example, id 1234 in a guild group gives the key "1234@guildgroup"; groupInfo is
            // looked up by this key, not by the raw id.
            groupKey = groupId + "@guildgroup";
            groupType = 9;
        } else {
            groupKey = groupId + "@gamegroup";
            groupType = 10;
        }

        groupInfo = ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(groupKey);
        GuildMemberInfo owner = ManagerProxy.getManager(GuildService.class).getGuildGroupOwner(groupInfo);
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();

        // hasAdmin becomes true whenever the owner found is the user, whatever the owner's guild
        // role; that role only picks myMember's group role. For example, a chairman owner who is
        // the user gets GROUP_ROLE_GUILD_CHAIRMAN.
        boolean hasAdmin = false;
        if (owner != null) {
            if (owner.role == GuildMemberInfo.GUILD_ROLE_CHAIRMAN) {
                if (owner.account.equals(myAccount)) {
                    myMember = new GuildGroupMemberInfo(owner, GuildGroupMemberInfo.GROUP_ROLE_GUILD_CHAIRMAN);
                    hasAdmin = true;
                }
            } else if (owner.role == GuildMemberInfo.GUILD_ROLE_ADMIN) {
                if (owner.account.equals(myAccount)) {
                    myMember = new GuildGroupMemberInfo(owner, GuildGroupMemberInfo.GROUP_ROLE_GUILD_ADMIN);
                    hasAdmin = true;
                }
            } else {
                if (owner.account.equals(myAccount)) {
                    myMember = new GuildGroupMemberInfo(owner, GuildGroupMemberInfo.GROUP_ROLE_OWNER);
                    hasAdmin = true;
                }
            }
        }

        // If the user is not the owner, a group admin record for the user's account is tried; with
        // none, myMember stays null and getEffectivePermissions falls back to the guild role.
        if (!hasAdmin) {
            GuildMemberInfo admin = ManagerProxy.getManager(GuildService.class).getGuildGroupAdmin(groupInfo, myAccount);
            if (admin != null) {
                myMember = new GuildGroupMemberInfo(admin, GuildGroupMemberInfo.GROUP_ROLE_ADMIN);
            }
        }
    }

    public void bindOperateView(View convertView, GuildGroupMemberInfo info) {
        boolean canOperate = false;
        // The bit tested depends on the group kind: 8192 for a guild group and 32768 for a game
        // group; any other groupType leaves canOperate false.
        if (groupType == 9) {
            canOperate = GuildPermission.havePermission(getEffectivePermissions(), 8192);
        } else if (groupType == 10) {
            canOperate = GuildPermission.havePermission(getEffectivePermissions(), 32768);
        }
        if (canOperate) {
            convertView.setVisibility(View.VISIBLE);
            // showOperateMenu casts this tag back to GuildGroupMemberInfo, so the click listener
            // needs no member of its own.
            convertView.setTag(info);
            convertView.setOnClickListener(new MemberViewClickListener(this));
        } else {
            convertView.setVisibility(View.GONE);
        }

        // A true canOperate shows the control only when the bit is held too; otherwise it turns INVISIBLE, keeping its space,
        // when the bit is held or this is the user's own non-normal entry.
        boolean canView = canOperate(info);
        if (canView && canOperate) {
            convertView.setVisibility(View.VISIBLE);
        } else if (canOperate || (myAccount.equals(info.account) && !info.isNormalMember())) {
            convertView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With no myMember, only a guild chairman or admin gets the account's permissions and everyone
     * else gets 0. A myMember whose guild role is chairman or admin also gets the account's
     * permissions. Otherwise the group role picks a default set: a guild-group admin gets the
     * main-group admin defaults, and a game-group admin or owner gets the child-group admin or
     * keeper defaults. Every other combination gets 0.
     */
    private int getEffectivePermissions() {
        if (myMember == null) {
            int role = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
            if (role == GuildMemberInfo.GUILD_ROLE_CHAIRMAN || role == GuildMemberInfo.GUILD_ROLE_ADMIN) {
                return ManagerProxy.getManager(GuildService.class).getMyPermissions();
            } else {
                return 0;
            }
        }

        if (myMember != null && (myMember.guildRole == GuildMemberInfo.GUILD_ROLE_CHAIRMAN || myMember.guildRole == GuildMemberInfo.GUILD_ROLE_ADMIN)) {
            return ManagerProxy.getManager(GuildService.class).getMyPermissions();
        }

        if (groupType == 9) {
            if (myMember.role == GuildGroupMemberInfo.GROUP_ROLE_ADMIN) {
                return GuildPermission.defaultMainGroupAdminPermissions();
            }
        } else if (groupType == 10) {
            if (myMember.role == GuildGroupMemberInfo.GROUP_ROLE_ADMIN) {
                return GuildPermission.defaultChildGroupAdminPermissions();
            } else if (myMember.role == GuildGroupMemberInfo.GROUP_ROLE_OWNER) {
                return GuildPermission.defaultChildGroupKeeperPermissions();
            }
        }

        return 0;
    }

    /**
     * For a non-null member, when myMember is null or its role value is no greater than the
     * member's, the guild role decides. A chairman gets true for every account but their own, an
     * admin only for members who are neither chairman nor admin, and any other role gets false.
     * Every remaining case returns true.
     */
    private boolean canOperate(GuildGroupMemberInfo member) {
        if (member != null && (myMember == null || myMember.role <= member.role)) {
            int role = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
            if (role == GuildMemberInfo.GUILD_ROLE_CHAIRMAN) {
                return !(member != null && ManagerProxy.getManager(AccountService.class).getMyAccount().equals(member.getAccount()));
            }
            return role == GuildMemberInfo.GUILD_ROLE_ADMIN && member.guildRole != GuildMemberInfo.GUILD_ROLE_CHAIRMAN && member.guildRole != GuildMemberInfo.GUILD_ROLE_ADMIN;
        }
        return true;
    }

    void showOperateMenu(View anchor) {
        GuildGroupMemberInfo info = (GuildGroupMemberInfo) anchor.getTag();
        List<String> operations = buildMenuItems(info);
        // The anchor stays selected while the popup is open; MenuDismissListener3 clears it on
        // dismiss.
        anchor.setSelected(true);
        ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        MemberNameAdapter adapter = new MemberNameAdapter(activity, operations);
        // The popup is 184 dp wide with a horizontal offset of -154 dp from the anchor.
        listPopupWindow.setWidth(UiHelper.dipToPxInt(activity, 184));
        listPopupWindow.setHorizontalOffset(UiHelper.dipToPxInt(activity, -154));
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnDismissListener(new MenuDismissListener3(this, anchor));
        listPopupWindow.setOnItemClickListener(new MenuItemClickListener7(this, listPopupWindow, adapter, info));
        listPopupWindow.show();
    }

    final void unmuteMember(final GuildGroupMemberInfo member) {
        String message = activity.getString(R.string.guild_group_unmute_member_confirm_format, member.getDisplayName());
        final AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), message, true, true);
        dialog.setHtmlContent(true);

        dialog.setNegativeListener(new UnmuteMemberDismissListener(this, dialog));

        dialog.setPositiveListener(new UnmuteMemberConfirmListener(this, dialog, member));

        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * The labels come in a fixed order: remove (left out for restricted group keys), then owner
     * actions, then admin actions, and last mute or unmute. One of those two is always added, so
     * the list is never empty. MenuItemClickListener7 matches these exact strings, so every label
     * must stay distinct.
     */
    private List<String> buildMenuItems(GuildGroupMemberInfo info) {
        List<String> operations = new ArrayList<String>();
        int permissions = getEffectivePermissions();
        if (!AccountUtils.isRestrictedGroup(groupKey)) {
            operations.add(ResourceHelper.getString(R.string.guild_group_member_remove));
        }

        // Owner actions appear only in game groups that hold the child-group-owner permission. A
        // current owner can be removed. Setting an owner is offered only while groupInfo.keeperUid
        // is 0, and only for members who are neither guild chairman nor admin.
        if (groupType == 10 && GuildPermission.havePermission(permissions, GuildPermission.PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_OWNER)) {
            if (info.role == GuildGroupMemberInfo.GROUP_ROLE_OWNER) {
                operations.add(ResourceHelper.getString(R.string.guild_group_member_remove_owner));
            } else if (info.guildRole != GuildMemberInfo.GUILD_ROLE_CHAIRMAN && info.guildRole != GuildMemberInfo.GUILD_ROLE_ADMIN
                    && groupInfo.keeperUid == 0) {
                operations.add(ResourceHelper.getString(R.string.guild_group_member_set_owner));
            }
        }

        boolean havePermission = false;

        if (groupType == 9) {
            havePermission = GuildPermission.havePermission(permissions, GuildPermission.PERMISSION_APPOINT_OR_DISMISS_MAIN_GROUP_ADMIN);
        } else if (groupType == 10) {
            havePermission = GuildPermission.havePermission(permissions, GuildPermission.PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_ADMIN);
        }

        if (havePermission) {
            // An existing admin can only be removed; setting admin is offered to members who are
            // not guild chairman, guild admin or group owner.
            if (info.role == GuildGroupMemberInfo.GROUP_ROLE_ADMIN) {
                operations.add(ResourceHelper.getString(R.string.guild_group_member_remove_admin));
            } else if (info.guildRole != GuildMemberInfo.GUILD_ROLE_CHAIRMAN && info.guildRole != GuildMemberInfo.GUILD_ROLE_ADMIN
                    && info.role != GuildGroupMemberInfo.GROUP_ROLE_OWNER) {
                operations.add(ResourceHelper.getString(R.string.guild_group_member_set_admin));
            }
        }

        if (info.isMuted) {
            operations.add(ResourceHelper.getString(R.string.guild_group_member_unmute));
        } else {
            operations.add(ResourceHelper.getString(R.string.guild_group_member_mute));
        }

        return operations;
    }

    /**
     * The member is stored under its uid as a decimal string (uid 42 under "42") before the
     * permission screen starts for result with request code 3.
     */
    final void setAdmin(GuildGroupMemberInfo member) {
        long[] uids = {member.uid};
        TempObjectStore.getInstance().putObject("" + member.uid, member);
        ActPermissionGroup.startFromActivitySetAdminForResult(activity, groupKey, uids, 3);
    }

    /**
     * Unlike setAdmin, this passes the member's account along with the uid and stores nothing in
     * TempObjectStore.
     */
    final void transferOwner(GuildGroupMemberInfo member) {
        long[] uids = {member.uid};
        ActPermissionGroup.startFromActivitySetOwner(activity, groupKey, member.account, uids, 3);
    }

    /**
     * The message format takes the display name and a pronoun string chosen from member.sex; the
     * dialog renders HTML content.
     */
    final void removeAdmin(final GuildGroupMemberInfo member) {
        boolean isMale = member.sex == 0;

        final String sex = isMale ? ResourceHelper.getString(R.string.group_member_pronoun_female) : ResourceHelper.getString(R.string.group_member_pronoun_male);
        String message = activity.getString(R.string.guild_group_remove_admin_confirm_format, member.getDisplayName(), sex);
        final AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), message, true, true);
        dialog.setHtmlContent(true);

        dialog.setNegativeListener(new AdminDeleteCancelListener(this, dialog));

        dialog.setPositiveListener(new DeleteGroupAdminClickListener(this, dialog, member));

        dialog.show(activity.getSupportFragmentManager(), null);
    }

    final void removeKeeper(final GuildGroupMemberInfo member) {
        boolean isMale = member.sex == 0;

        final String sex = isMale ? ResourceHelper.getString(R.string.group_member_pronoun_female) : ResourceHelper.getString(R.string.group_member_pronoun_male);
        String message = activity.getString(R.string.guild_group_remove_owner_confirm_format, member.getDisplayName(), sex);
        final AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), message, true, true);
        dialog.setHtmlContent(true);

        dialog.setNegativeListener(new OwnerDeleteCancelListener(this, dialog));

        dialog.setPositiveListener(new DeleteGroupOwnerClickListener2(this, dialog, member));

        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Confirming goes through RemoveMemberConfirmListener2 and then RemoveMemberCallback2, which
     * finishes the activity on success.
     */
    final void removeMember(final GuildGroupMemberInfo member) {
        String message = activity.getString(R.string.guild_group_remove_member_confirm_format, member.getDisplayName());
        final AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), message, true, true);
        dialog.setHtmlContent(true);

        dialog.setNegativeListener(new RemoveMemberDismissListener2(this, dialog));

        dialog.setPositiveListener(new RemoveMemberConfirmListener2(this, dialog, member));

        dialog.show(activity.getSupportFragmentManager(), null);
    }

    final void muteMember(final GuildGroupMemberInfo member) {
        String message = activity.getString(R.string.guild_group_mute_member_confirm_format, member.getDisplayName());
        final AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), message, true, true);
        dialog.setHtmlContent(true);

        dialog.setNegativeListener(new MuteMemberDismissListener(this, dialog));

        dialog.setPositiveListener(new MuteMemberConfirmListener(this, dialog, member));

        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Called by the result callbacks on a nonzero error code.
     */
    void showError(int errCode, String errMsg) {
        UiHelper.showErrorToastWithCode(activity, errCode, errMsg);
    }
}
