/*
 * Shows one guild group's header (name, member count, owner, icon) and its admin list, with
 * buttons whose clicks all go to one shared AdminConfigClickListener. onCreate resolves the
 * services, group id, group info and owner once. Each onResume rebuilds the header and a fresh
 * adapter, reloads the admins from the guild service, and shows the confirm button only when that
 * list has entries. The static loadAdminsOf lets outside classes reload the list after a change.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.List;

import unnamed.AccountUtils;
import unnamed.AdminConfigClickListener;
import unnamed.AdminItemClickListener;
import unnamed.AdminMemberAdapter;
import unnamed.ConfirmDialog;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.GuildSessionManager;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public class FgmAdminConfigGuildGroup extends BaseFragment {

    public ConfirmDialog titleBar;
    ListView adminListView;
    public Button confirmButton;
    Button cancelButton;
    TextView groupNameView;
    TextView memberCountView;
    TextView ownerNameView;
    ImageView groupIconView;
    List<GuildMemberInfo> adminList;
    public String groupAccount;
    public AdminMemberAdapter adminAdapter;
    public GuildGroupService groupManager;
    public TextView titleView;
    GuildService guildService;
    GuildSessionManager sessionService;
    GuildGroupInfo groupInfo;

    GuildMemberInfo ownerInfo;

    long groupUid;
    public View bottomBar;
    public TextView footerView;

    /**
     * Shared by the confirm, cancel and empty-state add buttons.
     */
    public View.OnClickListener clickListener = new AdminConfigClickListener(this);

    public static FgmAdminConfigGuildGroup newInstance(FragmentManager supportFragmentManager, String groupAccount) {
        FgmAdminConfigGuildGroup fgm = new FgmAdminConfigGuildGroup();
        Bundle args = new Bundle();
        args.putString("groupaccount", groupAccount);
        fgm.setArguments(args);
        // Adds the fragment over the content view with no back stack entry.
        // newInstanceWithBackStack instead replaces the content and can be popped with back.
        supportFragmentManager.beginTransaction().add(android.R.id.content, fgm).commit();
        return fgm;
    }

    public static FgmAdminConfigGuildGroup newInstanceWithBackStack(FragmentManager supportFragmentManager, String groupAccount) {
        FgmAdminConfigGuildGroup fgm = new FgmAdminConfigGuildGroup();
        Bundle args = new Bundle();
        args.putString("groupaccount", groupAccount);
        fgm.setArguments(args);
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fgm).addToBackStack(null).commit();
        return fgm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupManager = ManagerProxy.getManager(GuildGroupService.class);
        sessionService = ManagerProxy.getManager(GuildSessionManager.class);
        groupAccount = getArguments().getString("groupaccount");
        guildService = ManagerProxy.getManager(GuildService.class);
        groupUid = AccountUtils.getGroupId(groupAccount);
        groupInfo = groupManager.getGroupInfoByAccount(groupAccount);
        // The owner is looked up only here and never refreshed, so the header's owner line keeps
        // this value until the fragment is recreated.
        ownerInfo = guildService.getGuildGroupOwner(groupInfo);
    }

    public void setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_config_guildgroup, null);

        adminListView = (ListView) view.findViewById(R.id.listview);
        confirmButton = (Button) view.findViewById(R.id.guild_group_manager_add);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        adminListView.setEmptyView(view.findViewById(android.R.id.empty));
        groupNameView = (TextView) view.findViewById(R.id.tv_group_name);
        memberCountView = (TextView) view.findViewById(R.id.group_count);
        ownerNameView = (TextView) view.findViewById(R.id.group_owner);
        groupIconView = (ImageView) view.findViewById(R.id.portrait);
        titleView = (TextView) view.findViewById(R.id.group_admin);
        bottomBar = view.findViewById(R.id.bottom);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        view.findViewById(R.id.btn_empty_add_manage).setOnClickListener(clickListener);
        // The footer is a plain centred text row 48 dp high. It is created empty here and is
        // reachable through the public footerView field.
        footerView = new TextView(getActivity());
        footerView.setHeight(UiHelper.dipToPxInt(getActivity(), 48));
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_size_15));
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(getResources().getColor(R.color.handle_bar));
        adminListView.addFooterView(footerView);

        return view;
    }

    private void refreshGroupInfo() {
        // Re-reads the group info, so the name and member count reflect changes made while the
        // page was paused.
        groupInfo = groupManager.getGroupInfoByAccount(groupAccount);
        // A new adapter replaces the old one on every resume, and it stays empty until loadAdmins
        // fills it.
        adminAdapter = new AdminMemberAdapter(this, null);
        adminListView.setAdapter(adminAdapter);
        groupNameView.setText(groupInfo.name);
        memberCountView.setText(groupInfo.memberCount + "");
        String owner;
        // When no owner is known, the owner line uses a generic owner label in the same format
        // string.
        if (ownerInfo != null) {
            owner = getString(R.string.group_admin, ownerInfo.name);
        } else {
            owner = getString(R.string.group_admin, getString(R.string.guild_owner));
        }
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), groupAccount, groupIconView);
        ownerNameView.setText(owner);
        adminListView.setOnItemClickListener(new AdminItemClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static void loadAdminsOf(FgmAdminConfigGuildGroup fragment) {
        fragment.loadAdmins();
    }

    private void loadAdmins() {
        GuildGroupService service = ManagerProxy.getManager(GuildGroupService.class);
        // Uses a local copy of the group info for this lookup only; the field set in
        // refreshGroupInfo is left unchanged.
        GuildGroupInfo groupInfo = service.getGroupInfoByAccount(groupAccount);
        adminList = ManagerProxy.getManager(GuildService.class).getGuildGroupAdminList(groupInfo);
        adminAdapter.setMembers(adminList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshGroupInfo must run before loadAdmins, because it creates the adapter that
        // loadAdmins fills.
        refreshGroupInfo();
        if (titleBar != null) {
            titleBar.initDefaultButtons();
            titleBar.setTitleRes(R.string.guild_groupadmins);
        }
        loadAdmins();
        // Checked after the admins load, so the confirm button follows the admin count: 0 admins
        // hides it, and 1 or more shows it.
        if (adminListView.getAdapter().isEmpty()) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (titleBar != null) {
            // Puts the shared title bar back to its default buttons when the page is left.
            titleBar.initDefaultButtons();
        }
    }
}
