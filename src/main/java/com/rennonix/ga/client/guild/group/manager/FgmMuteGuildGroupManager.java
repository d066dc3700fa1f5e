/*
 * Manages muting for one guild group through a mute-all switch, a mute button and a list of muted
 * members loaded from the group service. onCreate resolves the group id and group info.
 * onCreateView wires the switch and button to outside listener classes and shows or hides an admin
 * row by role. onResume first shows any member list the service already holds, then requests the
 * mute list with a callback that receives this fragment; refreshData repeats that request for
 * outside classes.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.AccountUtils;
import unnamed.AddMuteMemberClickListener;
import unnamed.AllMutedCheckedListener;
import unnamed.ConfirmDialog;
import unnamed.EmptyItemClickListener;
import unnamed.GuildGroupService;
import unnamed.GuildMemberAdapter2;
import unnamed.GuildService;
import unnamed.GuildSessionManager;
import unnamed.ManagerProxy;
import unnamed.MemberListCallback3;
import unnamed.MuteSwitchTouchListener;
import unnamed.UnmuteMemberClickListener;

public class FgmMuteGuildGroupManager extends BaseFragment {
    public ConfirmDialog titleBar;
    ListView memberListView;
    public CheckBox muteAllCheckBox;
    Button muteAllButton;
    View muteAllRow;
    public String groupAccount;
    public long groupUid;
    public GuildGroupService groupService;
    public GuildGroupInfo groupInfo;
    GuildSessionManager adminService;
    View adminRow;
    List<GuildGroupMemberInfo> memberList = new ArrayList<>();
    public GuildMemberAdapter2 memberAdapter;
    public View footerView;
    public TextView footerTitleView;
    private View.OnClickListener muteClickListener = new UnmuteMemberClickListener(this);
    /**
     * Public flag for code outside this class; nothing here reads or changes it beyond this
     * default.
     */
    public boolean ignoreCheckChange = false;

    public static FgmMuteGuildGroupManager newInstance(FragmentManager fgm, String groupAccount) {
        FgmMuteGuildGroupManager inst = new FgmMuteGuildGroupManager();
        Bundle args = new Bundle();
        args.putString("groupaccount", groupAccount);
        inst.setArguments(args);
        // Replaces the content view and adds a back stack entry, so back returns to the previous
        // screen.
        fgm.beginTransaction().replace(android.R.id.content, inst).addToBackStack(null).commit();
        return inst;
    }

    /**
     * Static accessors for the listener and callback classes that live outside this class.
     */
    public static View.OnClickListener getUnmuteClickListener(FgmMuteGuildGroupManager manager) {
        return manager.muteClickListener;
    }

    public static void refreshData(FgmMuteGuildGroupManager manager) {
        manager.requestMuteMembers();
    }

    public static String getLogTag(FgmMuteGuildGroupManager manager) {
        return manager.tag;
    }

    public void setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupAccount = getArguments().getString("groupaccount");
        groupUid = AccountUtils.getGroupId(groupAccount);
        adminService = ManagerProxy.getManager(GuildSessionManager.class);
        groupService = ManagerProxy.getManager(GuildGroupService.class);
        groupInfo = groupService.getGroupInfoByAccount(groupAccount);
    }

    private void refreshMuteAllState() {
        // Reads the cached groupInfo, so it shows the all-muted state last stored there rather
        // than the result of a fresh lookup. When all members are muted, the row is shown and the
        // button is disabled with a done label; otherwise the row is hidden and the button offers
        // mute-all.
        if (groupInfo.isAllMuted) {
            muteAllRow.setVisibility(View.VISIBLE);
            muteAllButton.setEnabled(false);
            muteAllButton.setText(R.string.has_muted_all);
        } else {
            muteAllRow.setVisibility(View.GONE);
            muteAllButton.setEnabled(true);
            muteAllButton.setText(R.string.mute_all);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_muteguild_manager, null);
        muteAllCheckBox = (CheckBox) view.findViewById(R.id.mute_all);
        muteAllButton = (Button) view.findViewById(R.id.mute_memeber_button);
        muteAllRow = view.findViewById(R.id.allmute_row);
        memberListView = (ListView) view.findViewById(R.id.listview);
        memberListView.setEmptyView(view.findViewById(android.R.id.empty));
        muteAllButton.setOnClickListener(new AddMuteMemberClickListener(this));
        // The switch takes its starting value from the cached all-muted flag before its listeners
        // are attached, so this initial set does not reach AllMutedCheckedListener.
        muteAllCheckBox.setChecked(groupInfo.isAllMuted);
        muteAllCheckBox.setOnTouchListener(new MuteSwitchTouchListener(this));
        muteAllCheckBox.setOnCheckedChangeListener(new AllMutedCheckedListener(this));
        adminRow = view.findViewById(R.id.row_admin);
        int guildRole = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
        int uid = ManagerProxy.getManager(AccountService.class).getMyUid();
        GuildGroupService service = ManagerProxy.getManager(GuildGroupService.class);
        // Guild roles 1 and 2 always see the admin row. Any other role sees it only if the user
        // owns or administers at least one guild group; for example, role 3 with neither hides it.
        if (guildRole == 1 || guildRole == 2) {
            adminRow.setVisibility(View.VISIBLE);
        } else {
            //如果是某个团的群主 或者是团的管理员
            if (service.isOwnerOfAGuildGroup(uid)) {
                adminRow.setVisibility(View.VISIBLE);
            } else if (service.isAdminOfAGuildGroup(uid)) {
                adminRow.setVisibility(View.VISIBLE);
            } else {
                adminRow.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private void requestMuteMembers() {
        // The mute-all state is refreshed right after the request is sent, not when its result
        // arrives, so it reflects groupInfo as it stands at this moment.
        groupService.requestGuildGroupMuteMemberList(groupUid, new MemberListCallback3(this, this));
        refreshMuteAllState();
    }

    public View createFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_guild_mute, null);
        footerTitleView = (TextView) footerView.findViewById(R.id.title);
        return footerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        memberAdapter = new GuildMemberAdapter2(this, null);
        // The footer comes from createFooterView, which also keeps its title view in
        // footerTitleView.
        memberListView.addFooterView(createFooterView());
        memberListView.setAdapter(memberAdapter);
        memberListView.setOnItemClickListener(new EmptyItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (titleBar != null) {
            titleBar.initDefaultButtons();
            titleBar.setTitleRes(R.string.guild_muteguildgroup);
        }
        // Shows whatever members the service already holds for this group before the fresh
        // request; a null result leaves the adapter unchanged.
        memberList = groupService.getMemberList(groupUid);
        if (memberList != null) {
            memberAdapter.setMembers(memberList);
        }
        requestMuteMembers();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (titleBar != null) {
            // Restores the title bar's default buttons when the page is left.
            titleBar.initDefaultButtons();
        }
    }
}
