/*
 * Backs a guild group member list whose rows come from the AccountListAdapter base, with admins
 * counted apart from ordinary items. getView binds each row according to mode, then adds a section
 * header, a muted marker and a role badge. The constructor works out the viewer's own role into
 * myInfo, which getMyPermissionsForMember and canOperateOn use to decide which rows can be
 * selected or get an action button. The action button leads to a popup menu built by
 * buildMenuItems, and the show…Dialog methods open confirmations whose positive listeners call the
 * group service and report back through showError and updateMuteState. Checkbox modes record picks
 * in selectedMembers through MemberCheckChangeListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListPopupWindow;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.guild.group.manager.ActPermissionGroup;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuildGroupMemberAdapter extends AccountListAdapter<GuildGroupMemberInfo> implements BaseView {

    BaseActivity activity;
    LayoutInflater inflater;
    String ownAccount;
    /**
     * Selects how getView binds a row. Values 0 and 4 bind the action button, 1 a checkbox gated
     * by group role, 2 only the enabled state, 3 a checkbox row and 5 a selection row; any other
     * value binds nothing extra.
     */
    int mode = 0;
    /**
     * buildMenuItems reads keeperUid from this; refreshGroupInfo reloads it.
     */
    GuildGroupInfo groupInfo;
    ImageLoader2 avatarLoader;

    long groupId;
    /**
     * Only the values 9 and 10 are branched on by the permission code. Any other type yields no
     * action button and no owner or admin menu entries.
     */
    int groupType;
    String groupAccount;

    GuildGroupService groupService;

    ContactService guildConfigManager;
    GuildService guildMemberManager;


    /**
     * Holder of the row most recently bound by getView. showHint, hideHint and setBadgeVisible act
     * on it, so they only make sense during or after a getView call.
     */
    MemberViewHolder3 holder = null;

    /**
     * Current checkbox selection keyed by member account, so the same account picked twice is held
     * once.
     */
    Map<String, GuildGroupMemberInfo> selectedMembers = new HashMap<String, GuildGroupMemberInfo>();
    CompoundButton.OnCheckedChangeListener checkChangeListener;

    GuildSessionManager sessionManager;
    /**
     * The viewer's own entry in this group, set in the constructor. It stays null when the viewer
     * is neither the group owner nor a group admin.
     */
    GuildGroupMemberInfo myInfo;

    GuildGroupService guildGroupManager;

    /**
     * Told the selection count after each checkbox change; may stay null.
     */
    ConfirmDialog selectionListener;


    /**
     * Stale info here would keep offering or hiding the set-owner menu entry, since that entry
     * depends on keeperUid.
     */
    public void refreshGroupInfo() {
        groupInfo = groupService.getGroupInfoByAccount(groupAccount);
    }

    public void setSelectionListener(ConfirmDialog listener) {
        this.selectionListener = listener;
    }

    /**
     * Copies the map values into a new list, so the order follows HashMap iteration rather than
     * list position. An empty selection gives an empty list.
     */
    public List<GuildGroupMemberInfo> getSelectedMembers() {
        List<GuildGroupMemberInfo> selectedList = new ArrayList<GuildGroupMemberInfo>();
        for (String account : selectedMembers.keySet()) {
            selectedList.add(selectedMembers.get(account));
        }
        return selectedList;
    }


    @Override
    public void setItems(List<GuildGroupMemberInfo> list) {
        super.setItems(list);
    }


    @Override
    public void appendItems(List<GuildGroupMemberInfo> list) {
        super.appendItems(list);
    }


    @Override
    public void prependItems(List<GuildGroupMemberInfo> list) {
        super.prependItems(list);
    }

    /**
     * Re-sorts adminMembers by their natural ordering every time the admin set changes.
     */
    @Override
    protected void onAdminsChanged() {
        Collections.sort(adminMembers);
    }

    /**
     * The id is just the position, so it does not follow a member when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts admins and ordinary items together; for example, 2 admins and 10 items give 12.
     */
    public int getDataCount() {
        return getAdminCount() + items.size();
    }

    public GuildGroupMemberAdapter(BaseActivity activity, int mode, String account, String groupAccount) {
        this.checkChangeListener = new MemberCheckChangeListener(this);
        this.activity = activity;
        this.mode = mode;
        this.ownAccount = account;
        this.sessionManager = ManagerProxy.getManager(GuildSessionManager.class);

        groupService = ManagerProxy.getManager(GuildGroupService.class);
        // Group id and type are both derived from the single group account string.
        this.groupId = AccountUtils.getGroupId(groupAccount);
        this.groupAccount = groupAccount;
        this.groupType = AccountUtils.getAccountType(groupAccount);
        inflater = this.activity.getLayoutInflater();

        // 设置我的管理权限
        groupInfo = groupService.getGroupInfoByAccount(groupAccount);
        // If the group owner is the viewer, myInfo takes a group role matching the owner's guild
        // role: guild chairman, guild admin, or plain owner for any other role.
        GuildMemberInfo owner = ManagerProxy.getManager(GuildService.class).getGuildGroupOwner(groupInfo);
        boolean found = false;
        if (owner != null) {
            if (owner.role == GuildMemberInfo.GUILD_ROLE_CHAIRMAN) {
                if (owner.account.equals(account)) {
                    myInfo = new GuildGroupMemberInfo(owner, GuildGroupMemberInfo.GROUP_ROLE_GUILD_CHAIRMAN);
                    found = true;
                }
            } else if (owner.role == GuildMemberInfo.GUILD_ROLE_ADMIN) {
                if (owner.account.equals(account)) {
                    myInfo = new GuildGroupMemberInfo(owner, GuildGroupMemberInfo.GROUP_ROLE_GUILD_ADMIN);
                    found = true;
                }
            } else {
                if (owner.account.equals(account)) {
                    myInfo = new GuildGroupMemberInfo(owner, GuildGroupMemberInfo.GROUP_ROLE_OWNER);
                    found = true;
                }
            }
        }
        // Otherwise the viewer counts only as a group admin, and only if the service finds one for
        // this account. If none is found, myInfo stays null and later permission checks rely on
        // guild role alone.
        if (!found) {
            GuildMemberInfo admin = ManagerProxy.getManager(GuildService.class).getGuildGroupAdmin(groupInfo, account);
            if (admin != null) {
                myInfo = new GuildGroupMemberInfo(admin, GuildGroupMemberInfo.GROUP_ROLE_ADMIN);
            }
        }
        // Run last so that avatarLoader and the other services are ready before the first getView.
        initManagers();
    }

    private void initManagers() {
        guildConfigManager = ManagerProxy.getManager(ContactService.class);
        guildMemberManager = ManagerProxy.getManager(GuildService.class);
        guildGroupManager = ManagerProxy.getManager(GuildGroupService.class);
        avatarLoader = ManagerProxy.getManager(ImageLoader2.class);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard view recycling: a new row gets a fresh holder stored as its tag, and a reused
        // row gets its tag back. Either way the shared holder field then points at this row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_guild_group_member_list, null);
            holder = new MemberViewHolder3(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder3) convertView.getTag();
        }
        GuildGroupMemberInfo member = getMember(position);
        // Re-enabled first because a recycled row may have been disabled by an earlier binding.
        holder.itemContainer.setEnabled(true);
        switch (mode) {
            case 0:
            case 4:
                bindAdminButton(holder, member);
                break;
            case 1:
                bindCheckBoxHolder(holder, member);
                break;
            case 2:
                updateRowEnabled(convertView, member);
                break;
            case 3:
                bindCheckBoxRow(convertView, member);
                break;
            case 5:
                bindSelectionRow(convertView, member);
                break;
            default:
                break;
        }
        // rootView is hidden when isAdminBoundary reports true for the next position.
        setBadgeVisible(!isAdminBoundary(position + 1));
        // A section header appears on the first row and on each boundary row. Roles 2 to 5 get the
        // managers title; any other role gets the members title.
        if (isFirstPosition(position) || isAdminBoundary(position)) {
            hideHint();
            switch (member.role) {
                case 2:
                case 3:
                case 4:
                case 5:
                    showHint(ResourceHelper.getString(R.string.guild_group_member_section_managers));
                    break;
                default:
                    showHint(ResourceHelper.getString(R.string.guild_group_member_section_members));
                    break;
            }
        } else {
            hideHint();
        }

        // When the account is empty, the name text is not set, so a recycled row keeps its old
        // text.
        if (!TextUtils.isEmpty(member.account)) {
            holder.roleText.setText(AccountUtils.getDisplayName(groupAccount, member.account, member.getDisplayName()));
        }
        avatarLoader.loadSmallIcon(activity, member.account, holder.avatarImage);

        // 显示禁言提示
        if (member.isMuted) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

        // 管理员徽章
        holder.badgeImage.setVisibility(View.VISIBLE);
        // Guild role wins over group role. Guild role 1 or 2 picks a guild icon; otherwise group
        // role 2 or 3 picks a group icon, and anything else hides the badge. Each branch returns
        // the row.
        switch (member.guildRole) {
            case 1:
                holder.badgeImage.setImageResource(R.drawable.ic_guild_role_chairman);
                return convertView;

            case 2:
                holder.badgeImage.setImageResource(R.drawable.ic_guild_role_admin);
                return convertView;

            default:
                switch (member.role) {
                    case 2:
                        holder.badgeImage.setImageResource(R.drawable.ic_group_role_admin);
                        return convertView;
                    case 3:
                        holder.badgeImage.setImageResource(R.drawable.ic_group_role_owner);
                        return convertView;
                }
                holder.badgeImage.setVisibility(View.GONE);
                return convertView;
        }
    }

    /**
     * In mode 2, only rows of plain guild members who are not the group owner are enabled; all
     * other rows are shown disabled.
     */
    private void updateRowEnabled(View convertView, GuildGroupMemberInfo member) {
        View itemContainer = convertView.findViewById(R.id.rl_guild_member_container);
        if (member.guildRole == GuildMemberInfo.GUILD_ROLE_MEMBER && member.role != GuildGroupMemberInfo.GROUP_ROLE_OWNER) {
            itemContainer.setEnabled(true);
        } else {
            itemContainer.setEnabled(false);
        }
    }

    /**
     * Entries are added in a fixed order: remove (skipped for restricted groups), then set or
     * remove owner (type 10 only), then set or remove admin, then exactly one of mute or unmute,
     * so the list is never empty. Example: a type 9 unrestricted group, a viewer holding the
     * main-group admin permission, and a member who is a group admin and not muted give remove,
     * remove admin, mute.
     */
    private List<String> buildMenuItems(GuildGroupMemberInfo member) {
        List<String> menuList = new ArrayList<String>();
        int myPermissions = getMyPermissionsForMember();
        if (!AccountUtils.isRestrictedGroup(groupAccount)) {
            menuList.add(ResourceHelper.getString(R.string.guild_group_member_remove));
        }
        // Set-owner is offered only to members with no guild chairman or guild admin role, and
        // only while keeperUid is 0.
        if (groupType == 10 && GuildPermission.havePermission(myPermissions, GuildPermission.PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_OWNER)) {
            if (member.role == GuildGroupMemberInfo.GROUP_ROLE_OWNER) {
                menuList.add(ResourceHelper.getString(R.string.guild_group_member_remove_owner));
            } else if (member.guildRole != GuildMemberInfo.GUILD_ROLE_CHAIRMAN
                    && member.guildRole != GuildMemberInfo.GUILD_ROLE_ADMIN
                    && groupInfo.keeperUid == 0) {
                menuList.add(ResourceHelper.getString(R.string.guild_group_member_set_owner));
            }
        }
        boolean haveRemoveMember = false;
        if (groupType == 9) {
            haveRemoveMember = GuildPermission.havePermission(myPermissions, GuildPermission.PERMISSION_APPOINT_OR_DISMISS_MAIN_GROUP_ADMIN);
        } else if (groupType == 10) {
            haveRemoveMember = GuildPermission.havePermission(myPermissions, GuildPermission.PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_ADMIN);
        }
        // Group owners and guild chairmen or admins never get the set-admin entry.
        if (haveRemoveMember) {
            if (member.role == GuildGroupMemberInfo.GROUP_ROLE_ADMIN) {
                menuList.add(ResourceHelper.getString(R.string.guild_group_member_remove_admin));
            } else if (member.guildRole != GuildMemberInfo.GUILD_ROLE_CHAIRMAN
                    && member.guildRole != GuildMemberInfo.GUILD_ROLE_ADMIN
                    && member.role != GuildGroupMemberInfo.GROUP_ROLE_OWNER) {
                menuList.add(ResourceHelper.getString(R.string.guild_group_member_set_admin));
            }
        }
        if (member.isMuted) {
            menuList.add(ResourceHelper.getString(R.string.guild_group_member_unmute));
        } else {
            menuList.add(ResourceHelper.getString(R.string.guild_group_member_mute));
        }
        return menuList;
    }

    /**
     * The anchor's tag must hold the member; bindAdminButton tags the action container with its
     * member.
     */
    void showMemberMenu(View anchor) {
        GuildGroupMemberInfo member = (GuildGroupMemberInfo) anchor.getTag();
        List<String> menuList = buildMenuItems(member);
        anchor.setSelected(true);
        ListPopupWindow popupList = new ListPopupWindow(activity);
        MemberNameAdapter adapter = new MemberNameAdapter(activity, menuList);
        // The popup is 184dp wide and shifted 154dp to the left of the anchor's start.
        popupList.setWidth(UiHelper.dipToPxInt(activity, 184));
        popupList.setHorizontalOffset(UiHelper.dipToPxInt(activity, -154));
        popupList.setAnchorView(anchor);
        popupList.setAdapter(adapter);
        popupList.setModal(true);
        popupList.setOnDismissListener(new PopupDismissListener5(this, anchor));
        popupList.setOnItemClickListener(new MemberMenuItemClickListener(this, popupList, adapter, member));
        popupList.show();
    }

    /**
     * Decides whether the viewer may act on a member. A null member passes, and so does a myInfo
     * with a greater role number than the member's (for example, 3 over 2). Otherwise a guild
     * chairman may act on anyone but their own account, a guild admin only on members without a
     * guild chairman or admin role, and everyone else on nobody.
     */
    private boolean canOperateOn(GuildGroupMemberInfo me, GuildGroupMemberInfo member) {
        if (member == null) return true;
        if (me != null && me.role > member.role) {
            return true;
        }
        int myRoleInGuild = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
        if (myRoleInGuild == GuildMemberInfo.GUILD_ROLE_CHAIRMAN) {
            return ManagerProxy.getManager(AccountService.class).getMyAccount().equals(member.getAccount()) ? false : true;
        } else
            return myRoleInGuild == GuildMemberInfo.GUILD_ROLE_ADMIN
                    && member.guildRole != GuildMemberInfo.GUILD_ROLE_CHAIRMAN
                    && member.guildRole != GuildMemberInfo.GUILD_ROLE_ADMIN;
    }

    @SuppressLint("WrongViewCast")
    private void bindCheckBoxRow(View view, GuildGroupMemberInfo member) {
        View itemContainer = view.findViewById(R.id.rl_guild_member_container);
        itemContainer.setEnabled(true);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.tempgroup_add_select);
        checkBox.setVisibility(View.VISIBLE);
        // The listener is detached before the state is reset so that the programmatic setChecked
        // calls below do not reach MemberCheckChangeListener and alter selectedMembers.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setTag(member);
        checkBox.setEnabled(true);
        checkBox.setChecked(false);
        String account = member.account;
        if (!TextUtils.isEmpty(account)) {
            // Only the first matching rule applies. Muted rows show checked and locked, the
            // viewer's own row hides its box, and rows the viewer cannot act on show checked and
            // locked.
            if (member.isMuted) {
                itemContainer.setEnabled(false);
                checkBox.setEnabled(false);
                checkBox.setChecked(true);
            } else if (account.equals(ownAccount)) {
                itemContainer.setEnabled(false);
                checkBox.setEnabled(false);
                checkBox.setVisibility(View.INVISIBLE);
            } else if (!canOperateOn(myInfo, member)) {
                itemContainer.setEnabled(false);
                checkBox.setEnabled(false);
                checkBox.setChecked(true);
            }

            // A stored selection re-checks the box after the rules above, so picks survive row
            // recycling.
            if (selectedMembers.get(account) != null) {
                checkBox.setChecked(true);
            }
            // The listener is attached only for rows with an account, so rows with an empty
            // account never change the selection.
            checkBox.setOnCheckedChangeListener(checkChangeListener);
        }
    }

    private void bindSelectionRow(View view, GuildGroupMemberInfo member) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.tempgroup_add_select);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setTag(member);
        checkBox.setEnabled(true);
        checkBox.setChecked(false);
        View itemContainer = view.findViewById(R.id.rl_guild_member_container);
        itemContainer.setEnabled(true);
        if (!TextUtils.isEmpty(member.account)) {
            if (!canOperateOn(myInfo, member)) {
                itemContainer.setEnabled(false);
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
            } else {
                itemContainer.setEnabled(true);
                checkBox.setEnabled(true);
            }

            // Applied after canOperateOn, so the viewer's own row is always checked and locked
            // even when canOperateOn would allow it.
            if (member.account.equals(ownAccount)) {
                itemContainer.setEnabled(false);
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
            }
            if (selectedMembers.get(member.account) != null) {
                checkBox.setChecked(true);
            }
            checkBox.setOnCheckedChangeListener(checkChangeListener);
        }
    }

    /**
     * Used by mode 1. Any member whose group role is not plain member is shown checked and locked
     * regardless of permission, and the own row's box is hidden.
     */
    private void bindCheckBoxHolder(MemberViewHolder3 holder, GuildGroupMemberInfo member) {
        CheckBox checkBox = holder.checkBox;
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setTag(member);
        checkBox.setEnabled(true);
        checkBox.setChecked(false);
        if (!TextUtils.isEmpty(member.account)) {
            if (!canOperateOn(this.myInfo, member)) {
                holder.itemContainer.setEnabled(false);
                checkBox.setEnabled(false);
            } else {
                holder.itemContainer.setEnabled(true);
                checkBox.setEnabled(true);
            }
            if (member.account.equals(ownAccount)) {
                holder.itemContainer.setEnabled(false);
                checkBox.setEnabled(false);
                checkBox.setVisibility(View.INVISIBLE);
            }

            if (member.role != GuildGroupMemberInfo.GROUP_ROLE_MEMBER) {
                checkBox.setEnabled(false);
                checkBox.setChecked(true);
            }

            if (selectedMembers.get(member.account) != null) {
                checkBox.setChecked(true);
            }
            checkBox.setOnCheckedChangeListener(checkChangeListener);

        }
    }

    /**
     * Resolution order: a viewer whose guild role is chairman or admin gets their guild
     * permissions. With no myInfo, anyone else gets 0. Otherwise the defaults come from group type
     * and myInfo.role. Example: a guild member with myInfo role admin in a type 10 group gets the
     * child-group admin defaults, while a type 9 owner gets 0.
     */
    private int getMyPermissionsForMember() {
        // 公会角色为1或2时直接使用公会权限，否则按群内角色取默认权限
        int guildRole = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
        if (myInfo == null) {
            if (guildRole == GuildMemberInfo.GUILD_ROLE_ADMIN || guildRole == GuildMemberInfo.GUILD_ROLE_CHAIRMAN) {
                return ManagerProxy.getManager(GuildService.class).getMyPermissions();
            } else {
                return 0;
            }
        } else {
            if (myInfo != null && (guildRole == GuildMemberInfo.GUILD_ROLE_ADMIN || guildRole == GuildMemberInfo.GUILD_ROLE_CHAIRMAN)) {
                return ManagerProxy.getManager(GuildService.class).getMyPermissions();
            }
        }
        if (groupType == 9) {
            if (myInfo.role == GuildGroupMemberInfo.GROUP_ROLE_ADMIN) {
                return GuildPermission.defaultMainGroupAdminPermissions();
            }
        } else if (groupType == 10) {
            if (myInfo.role == GuildGroupMemberInfo.GROUP_ROLE_ADMIN) {
                return GuildPermission.defaultChildGroupAdminPermissions();
            } else if (myInfo.role == GuildGroupMemberInfo.GROUP_ROLE_OWNER) {
                return GuildPermission.defaultChildGroupKeeperPermissions();
            }
        }
        return 0;
    }

    /**
     * Visibility is decided in three steps. First the button is shown with a menu listener when
     * the permission bit for the group type is set, and made gone otherwise. It is then forced
     * visible whenever canOperateOn passes. Failing that, it is made invisible, keeping its space,
     * if the permission is held or if this is the viewer's own non-normal row.
     */
    private void bindAdminButton(MemberViewHolder3 holder, GuildGroupMemberInfo member) {
        View contentView = holder.actionContainer;
        boolean havePermission = false;
        if (groupType == 9) {
            havePermission = GuildPermission.havePermission(getMyPermissionsForMember(), 8192);
        } else if (groupType == 10) {
            havePermission = GuildPermission.havePermission(getMyPermissionsForMember(), 32768);
        }
        if (havePermission) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setTag(member);
            contentView.setOnClickListener(new MenuButtonClickListener(this));
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (canOperateOn(myInfo, member)) {
            contentView.setVisibility(View.VISIBLE);
            return;
        }
        // && binds tighter than ||, so this reads havePermission || (own row && not a normal
        // member).
        if (havePermission || ownAccount.equals(member.account) && !member.isNormalMember()) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    void startSetAdmin(GuildGroupMemberInfo member) {
        long[] uids = new long[]{member.uid};
        // The member is stored under its uid as a string (uid 42 under "42") before the permission
        // screen starts with a one-element uid array.
        TempObjectStore.getInstance().putObject("" + member.uid, member);
        ActPermissionGroup.startFromActivitySetAdmin(activity, groupAccount, uids);
    }

    /**
     * Each confirmation dialog below follows one pattern: HTML content naming the member, a
     * negative listener that only dismisses, and a positive listener holding the member that sends
     * the request. Each is shown with no fragment tag.
     */
    void showKickDialog(GuildGroupMemberInfo member) {
        String content = activity.getString(R.string.guild_group_remove_member_confirm_format, member.getDisplayName());
        AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), content, true, true);
        dialog.setHtmlContent(true);
        dialog.setNegativeListener(new CancelDialogClickListener(this, dialog));
        dialog.setPositiveListener(new RemoveMemberClickListener(this, member, dialog));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    void startSetOwner(GuildGroupMemberInfo member) {
        long[] uids = new long[]{member.uid};
        // Passes the member's account and a single uid; the trailing argument is 0.
        ActPermissionGroup.startFromActivitySetOwner(activity, groupAccount, member.account, uids, 0);
    }

    /**
     * Confirms removing the member as owner. member.sex 0 selects the female pronoun string and
     * any other value selects the male one.
     */
    final void showSetAdminDialog(GuildGroupMemberInfo member) {
        boolean isMale = member.sex == 0;
        String gender;
        if (isMale) {
            gender = ResourceHelper.getString(R.string.group_member_pronoun_female);
        } else {
            gender = ResourceHelper.getString(R.string.group_member_pronoun_male);
        }
        String content = activity.getString(R.string.guild_group_remove_owner_confirm_format, member.getDisplayName(), gender);
        AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), content, true, true);
        dialog.setHtmlContent(true);
        dialog.setNegativeListener(new CloseDialogClickListener(this, dialog));
        dialog.setPositiveListener(new RemoveOwnerClickListener(this, member, dialog));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Uses the same pronoun rule as above; the positive AdminRemoveClickListener sends the
     * delete-admin request.
     */
    final void showRemoveAdminDialog(GuildGroupMemberInfo member) {
        boolean isMale = member.sex == 0;
        String gender;
        if (isMale) {
            gender = ResourceHelper.getString(R.string.group_member_pronoun_female);
        } else {
            gender = ResourceHelper.getString(R.string.group_member_pronoun_male);
        }
        String content = activity.getString(R.string.guild_group_remove_admin_confirm_format, member.getDisplayName(), gender);
        AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), content, true, true);
        dialog.setHtmlContent(true);
        dialog.setNegativeListener(new DismissDialogClickListener6(this, dialog));
        dialog.setPositiveListener(new AdminRemoveClickListener(this, member, dialog));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    final void showUnmuteDialog(GuildGroupMemberInfo member) {
        String content = activity.getString(R.string.guild_group_unmute_member_confirm_format, member.getDisplayName());
        AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), content, true, true);
        dialog.setHtmlContent(true);
        dialog.setNegativeListener(new DialogDismissClickListener4(this, dialog));
        dialog.setPositiveListener(new UnmuteClickListener2(this, member, dialog));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    final void showMuteDialog(GuildGroupMemberInfo member) {
        String content = activity.getString(R.string.guild_group_mute_member_confirm_format, member.getDisplayName());
        AlertDialogFgm dialog = AlertDialogFgm.create(activity.getString(R.string.dialog_title_kind_tips), content, true, true);
        dialog.setHtmlContent(true);
        dialog.setNegativeListener(new DialogCancelClickListener(this, dialog));
        dialog.setPositiveListener(new MuteClickListener2(this, member, dialog));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Shared error path for the request callbacks, shown as a toast that carries the code.
     */
    public void showError(int resultCode, String errMsg) {
        UiHelper.showErrorToastWithCode(activity, resultCode, errMsg);
    }

    public void refreshList() {
        clearItems();
        notifyDataSetChanged();
    }

    /**
     * Sets isMuted on every member whose uid is in the list, boxed to Long so that contains
     * compares equal values. A null list changes nothing, but the list is still redrawn.
     */
    public void updateMuteState(List<Long> muteUids, boolean muted) {
        if (muteUids != null) {
            for (GuildGroupMemberInfo member : getAllMembers()) {
                if (muteUids.contains(Long.valueOf(member.uid))) {
                    member.isMuted = muted;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void showHint(String title) {
        holder.headerView.setVisibility(View.VISIBLE);
        holder.nameText.setText(title);
    }

    public void hideHint() {
        holder.headerView.setVisibility(View.GONE);
    }

    @Override
    public void setBadgeVisible(boolean show) {
        holder.rootView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
