/*
 * Pages through the guild's member list in a LoadingListView, with the chairman and admins seeded
 * first from the guild service. onCreateView reads the type argument, builds the list and adapter,
 * and installs header and footer loading suppliers. It then loads the caller's role and a
 * permission flag and requests the first page of 50. Later pages come from requestNext and
 * requestPrevious, whose callbacks are built with this fragment. The type picks the title on each
 * resume, and admin changes and removal results from a launched screen update the adapter in
 * place.
 */
package com.rennonix.ga.client.guild.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.LoadingListView;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Set;

import unnamed.AdminsChangeListener2;
import unnamed.DelegatingCallback;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.MemberListAddClickListener;
import unnamed.MemberListAdapter3;
import unnamed.MemberListAdminsSupplier;
import unnamed.MemberListLoadCallback3;
import unnamed.MemberListMembersSupplier;
import unnamed.MemberListRefreshCallback3;
import unnamed.TextActionDialog;

public class GuildMemberListFragment extends BaseFragment {
    private View rootView;
    private MemberListAdapter3 adapter;
    private View retryView;
    private TextActionDialog titleBar;
    private LoadingListView listView;
    /**
     * Role and permission are read once per view creation in loadRoleInfo and exposed through the
     * static accessors.
     */
    private int myRole;
    private boolean hasPermission;
    /**
     * onCreateView expects arguments holding type, which show() supplies. Until then the field
     * stays 0.
     */
    public int type = 0;
    private IGuildEvent.GuildAdminsChangeEvent adminsChangeListener = new AdminsChangeListener2(this);

    /**
     * These static accessors open private methods and state to code outside the class.
     * isFragmentPaused and checkPaused both return isPaused().
     */
    public static DelegatingCallback requestPrevious(GuildMemberListFragment fragment) {
        return fragment.requestPrevious();
    }

    public static void updateAdmins(GuildMemberListFragment fragment, Set<String> guildAdminList) {
        fragment.setAdmins(guildAdminList);
    }

    public static DelegatingCallback requestNext(GuildMemberListFragment fragment) {
        return fragment.requestNext();
    }

    public static boolean isFragmentPaused(GuildMemberListFragment fragment) {
        return fragment.isPaused();
    }

    public static MemberListAdapter3 getAdapter(GuildMemberListFragment fragment) {
        return fragment.adapter;
    }

    public static LoadingListView getListView(GuildMemberListFragment fragment) {
        return fragment.listView;
    }

    public static boolean checkPaused(GuildMemberListFragment fragment) {
        return fragment.isPaused();
    }

    public static boolean getHasPermission(GuildMemberListFragment fragment) {
        return fragment.hasPermission;
    }

    public static int getMyRole(GuildMemberListFragment fragment) {
        return fragment.myRole;
    }

    public static GuildMemberListFragment show(FragmentManager fgm, int type) {
        GuildMemberListFragment fragment = new GuildMemberListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        FragmentTransaction trans = fgm.beginTransaction();
        trans.replace(android.R.id.content, fragment);
        // Only types 1 and 2 get a back-stack entry, so Back pops back to the previous content.
        // Type 0 replaces the content without one.
        if ((type == 1) || (type == 2))
            trans.addToBackStack(GuildMemberListFragment.class.getSimpleName());
        trans.commit();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if ((activity instanceof SimpleTitledActivity))
            titleBar = ((SimpleTitledActivity) activity).getSimpleTextTitleBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        rootView = inflater.inflate(R.layout.activity_guild_guildmember, null);
        // initViews must run first, because initListeners, loadRoleInfo and requestNext all use
        // the list or adapter it creates.
        initViews();
        initListeners();
        loadRoleInfo();
        // The first page is requested here rather than in onResume, so returning to the fragment
        // does not reload members.
        requestNext();
        return rootView;
    }

    private void initListeners() {
        listView.setHeaderLoadingListener(new MemberListAdminsSupplier(this));
        listView.setFooterLoadingListener(new MemberListMembersSupplier(this));
    }

    private DelegatingCallback requestNext() {
        // The adapter's tail count is the start passed to the service along with 50. The callback
        // is both handed to the service and returned to the caller, for example through the static
        // requestNext accessor.
        int end = adapter.getTailCount();
        Log.d(tag, "request guild member end " + end);
        MemberListLoadCallback3 callback = new MemberListLoadCallback3(this, this);
        ManagerProxy.getManager(GuildService.class).requestGuildMemberList(end, 50, callback);
        return callback;
    }

    // Returns null when there is no earlier page to load.
    private DelegatingCallback requestPrevious() {
        // The adapter turns a page step of 50 into a start index, and only a value of 0 or more
        // sends a request. That request uses the refresh callback rather than the load callback
        // that requestNext uses.
        int begin = adapter.getRelativePosition(50);
        Log.d(tag, "request guild member begin " + begin);
        MemberListRefreshCallback3 callback = null;
        if (begin >= 0) {
            callback = new MemberListRefreshCallback3(this, this);
            ManagerProxy.getManager(GuildService.class).requestGuildMemberList(
                    begin, 50, callback);
        }
        return callback;
    }

    private void refreshTitle() {
        if (titleBar != null) {
            // The default member-list title is set first and then overridden for type 1 or 2. Type
            // 1 also clears the bar's text and calls addStatusBarFragment.
            titleBar.setTitle(getString(R.string.guild_member_list_title));
            if (type == 1) {
                titleBar.setTitle(getString(R.string.guild_member_select_admin_title));
                titleBar.showText("");
                titleBar.addStatusBarFragment();
            } else if (type == 2) {
                titleBar.setTitle(getString(R.string.guild_contribution_rank_title));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTitle();
    }

    private void initViews() {
        listView = ((LoadingListView) rootView.findViewById(R.id.listview));
        adapter = new MemberListAdapter3(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        retryView = rootView.findViewById(R.id.member_search_view);
        retryView.setOnClickListener(new MemberListAddClickListener(this));
    }

    private void loadRoleInfo() {
        myRole = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
        // Tests the caller's permissions against the fixed flag 16777216 and keeps the result in
        // hasPermission.
        hasPermission = GuildPermission.havePermission(
                ManagerProxy.getManager(GuildService.class).getMyPermissions(),
                16777216);
        // Seeds the adapter with the chairman-and-admin list before any member page arrives.
        adapter.setItems(
                ManagerProxy.getManager(GuildService.class).getGuildChairmanWithAdminList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, adminsChangeListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private void setAdmins(Set<String> guildAdminList) {
        // Rebuilds the items from the service's current chairman-and-admin list on each admin
        // change and redraws the list.
        adapter.setItems(ManagerProxy.getManager(GuildService.class).getGuildChairmanWithAdminList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 8 is handled. The member is removed by account and
        // also by uid, and a missing uid extra reads as 0.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 8)) {
            String remove = data.getStringExtra("remove_guild_member_account");
            long uid = data.getLongExtra("remove_guild_member_uid", 0L);
            // Both removals run before a single notify, so the list redraws once.
            adapter.removeAccount(remove);
            adapter.removeUid(uid);
            adapter.notifyDataSetChanged();
        }
    }
}
