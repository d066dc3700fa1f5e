/*
 * Edits admin permissions for a guild group. Permission type 2 shows a single member card; type 3
 * lists the members about to become admins and adds a save button that submits them. The arguments
 * carry the permission type, the group account and the member uids. onCreate derives the group
 * type and id from the account, and the BasePermissionFragment hooks supply default permissions
 * and views from those values. For type 3, createHeaderView fills memberList and assigns
 * memberContainer and headerText; onViewCreated then fills the rows, and addGroupAdmins sends
 * memberList's uids to GuildGroupService.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.guild.member.BasePermissionFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.model.guild.GuildPermission;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountUtils;
import unnamed.AdminPermissionCallback;
import unnamed.AdminPermissionSaveClickListener;
import unnamed.AdminRemoveClickListener2;
import unnamed.ConfirmDialog;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.GuildSessionManager;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.TempObjectStore;
import unnamed.UiHelper;

public class GroupAdminPermissionFragment extends BasePermissionFragment{
    GuildGroupService guildGroupService;
    GuildService guildService;
    GuildSessionManager memberService;
    ConfirmDialog titleBar;
    /**
     * The uids from the "user_account_list" argument; createHeaderView looks each one up.
     */
    long[] userAccounts;
    /**
     * The account type of groupAccount; 9 and 10 are the only values that get default permissions
     * here.
     */
    int groupType;
    String groupAccount;
    long groupId;
    GuildGroupInfo groupInfo;
    public LinearLayout memberContainer;
    TextView headerText;

    int permissionType;
    /**
     * Filled only by createHeaderView for type 3, in the order of userAccounts, skipping any uid
     * with no member info.
     */
    public List<GuildGroupMemberInfo> memberList = new ArrayList<GuildGroupMemberInfo>();
    /**
     * Set on each avatar row of the type 3 header; the row's tag holds its GuildGroupMemberInfo.
     */
    private View.OnClickListener itemClickListener = new AdminRemoveClickListener2(this);

    /**
     * Static entry point that lets other classes trigger the private addGroupAdmins.
     */
    public static void addAdminsFor(GroupAdminPermissionFragment fragment) {
        fragment.addGroupAdmins();
    }

    public static GroupAdminPermissionFragment newInstance(FragmentManager fm, int permissionType, String groupAccount, long[] userAccounts) {
        GroupAdminPermissionFragment fragment = new GroupAdminPermissionFragment();
        Bundle args = new Bundle();
        args.putInt("permissiontype", permissionType);
        args.putString("groupaccount", groupAccount);
        args.putLongArray("user_account_list", userAccounts);
        fragment.setArguments(args);
        // Added over the activity's content view without a back stack entry.
        fm.beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment;
    }

    public void setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberService = ManagerProxy.getManager(GuildSessionManager.class);
        guildGroupService = ManagerProxy.getManager(GuildGroupService.class);
        guildService = ManagerProxy.getManager(GuildService.class);
        userAccounts = getArguments().getLongArray("user_account_list");
        groupAccount = getArguments().getString("groupaccount");
        permissionType = getArguments().getInt("permissiontype");
        groupType = AccountUtils.getAccountType(groupAccount);
        groupId = AccountUtils.getGroupId(groupAccount);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only type 3 builds rows, and it relies on createHeaderView having already assigned
        // headerText and memberContainer and filled memberList.
        switch (permissionType) {
            case 3:
                groupInfo = guildGroupService.getGroupInfoByAccount(groupAccount);
                // The group name is placed into a string that is then parsed as HTML, so any
                // markup in it is rendered.
                headerText.setText(Html.fromHtml(getString(R.string.group_admin_permission_add_manager, groupInfo.name)));
                for (int i = 0; i < memberList.size(); i++) {
                    GuildGroupMemberInfo gcInfo = memberList.get(i);

                    View v = View.inflate(getActivity(), R.layout.layout_admin_small_avatar, null);
                    TextView name = (TextView) v.findViewById(R.id.admin_name);
                    ImageView icon = (ImageView) v.findViewById(R.id.admin_avatar);

                    name.setText(gcInfo.name);
                    ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), gcInfo.account, icon);

                    v.setTag(gcInfo);
                    v.setOnClickListener(itemClickListener);
                    memberContainer.addView(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps memberList to uids in list order; an empty memberList gives an empty list rather than
     * null.
     */
    private List<Long> refreshPermissions() {
        List<Long> list = new ArrayList<Long>();
        for (GuildGroupMemberInfo admin : memberList) {
            list.add(admin.uid);
        }
        return list;
    }

    private void initList() {
        // The save button runs AdminPermissionSaveClickListener with this fragment; onResume calls
        // this on every resume for type 3.
        titleBar.addTextButtonWithIconRes(R.string.guild_save_permission, new AdminPermissionSaveClickListener(this));
    }

    private void addGroupAdmins() {
        UiHelper.showLoadingRes(getActivity(), R.string.chat_guild_switching_add);
        // The callback is given a copy of memberList, so later changes to the field do not alter
        // what it holds.
        guildGroupService.addGroupAdmin(groupId, refreshPermissions(), new AdminPermissionCallback(this, this).
            attach(new ArrayList<GuildGroupMemberInfo>(memberList)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a title bar, neither the title nor the save button is set.
        if (titleBar != null) {
            titleBar.setTitleRes(R.string.my_guild_admin_setting);
            switch (permissionType) {
                case 3:
                    initList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the title bar through initDefaultButtons when this fragment pauses, pairing with
        // the button setup in onResume.
        if (titleBar != null) {
            titleBar.initDefaultButtons();
        }
    }


    @Override
    public GuildPermission.Builder createBuilder() {
        // Any group type other than 9 or 10 starts the builder from a permission value of 0.
        GuildPermission.Builder builder;
        // group type 9: main group, 10: child group
        if(groupType == 9){
            int defaultPermission = GuildPermission.defaultMainGroupAdminPermissions();
            builder = new GuildPermission.Builder(defaultPermission);
        }else if(groupType == 10){
            int defaultPermission = GuildPermission.defaultChildGroupAdminPermissions();
            builder = new GuildPermission.Builder(defaultPermission);
        }else{
            int defaultPermission = 0;
            builder = new GuildPermission.Builder(defaultPermission);
        }

        return builder;
    }

    @Override
    public List<GuildPermission.PermissionDesc> createPermissionDescs() {
        if(groupType == 9){
            return GuildPermission.buildPermissionDescList(GuildPermission.defaultMainGroupAdminPermissions());
        }
        if(groupType == 10){
            return GuildPermission.buildPermissionDescList(GuildPermission.defaultChildGroupAdminPermissions());
        }
        // Group types other than 9 and 10 get null rather than an empty list.
        return null;
    }

    @Override
    public View createHeaderView() {
        // Permission types other than 2 and 3 return a null header.
        View view = null;
        switch (permissionType) {
            case 2:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_guild_admin_simple, null);
                GuildGroupMemberInfo memberInfo = null;
                // Every uid is looked up, but memberInfo keeps only the last result: with uids {5,
                // 8} the card shows 8, and an empty array leaves it null so the card stays
                // unfilled.
                for (int i = 0; i < userAccounts.length; i++) {
                    memberInfo = guildGroupService.getMemberInfo(groupAccount, userAccounts[i]);
                }
                ImageView sex = (ImageView) view.findViewById(R.id.guild_admin_simple_info_icon_sex);
                ImageView avatar = (ImageView) view.findViewById(R.id.guild_admin_simple_info_icon);
                TextView name = (TextView) view.findViewById(R.id.guild_admin_simple_info_name);
                TextView account = (TextView) view.findViewById(R.id.guild_admin_simple_account);

                if (null != memberInfo) {
                    // A sex of 1 picks the male symbol; any other value picks the female one.
                    sex.setImageResource(memberInfo.sex == 1 ? R.drawable.male_symbol2 : R.drawable.female_symbol2);
                    name.setText(memberInfo.getDisplayName());
                    account.setText(getString(R.string.common_account_su, memberInfo.account));
                    ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), memberInfo.account, avatar);
                }
                break;
            case 3:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_admin_small_list, null);
                for (int i = 0; i < userAccounts.length; i++) {
                    // Entries are read with removeObject under the uid as a decimal string, for
                    // example 42 becomes "42"; when that yields null, the service lookup is used
                    // instead.
                    GuildGroupMemberInfo temp = (GuildGroupMemberInfo) TempObjectStore.getInstance()
                        .removeObject("" + userAccounts[i]);
                    if (temp == null) {
                        temp = guildGroupService.getMemberInfo(groupAccount, userAccounts[i]);
                    }
                    if (temp != null) {
                        memberList.add(temp);
                    }
                }
                // These two views exist only in this layout, so they stay null for every other
                // permission type.
                memberContainer = (LinearLayout) view.findViewById(R.id.admin_list_container);
                headerText = (TextView) view.findViewById(R.id.admin_title);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public View createFooterView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_item_separator, null);
    }
}
