/*
 * Shows one guild group's members in a list whose mode is an integer type stored in the fragment
 * arguments next to the group account. Factory methods build the fragment and either replace the
 * content view and push it on the back stack, or add it on top without a back stack entry.
 * onCreate reads those arguments. onViewCreated then builds the adapter, wires the listeners,
 * registers the admin-change handler and loads the first page of 50 members. Listener and callback
 * classes outside this class reach back in through the public static accessors, and onResume
 * rebuilds the title bar for the current type every time the fragment returns.
 */
package com.rennonix.ga.client.guild.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.guild.group.manager.GuildGroupOwnerPermissionFragment;
import com.rennonix.ga.client.widget.base.LoadingListView;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import unnamed.AccountService;
import unnamed.AccountUtils;
import unnamed.AdminListProvider;
import unnamed.AdminsChangeListener;
import unnamed.ConfirmDialog;
import unnamed.DelegatingCallback;
import unnamed.GuildGroupMemberAdapter;
import unnamed.GuildGroupService;
import unnamed.ManagePermissionClickListener;
import unnamed.ManagerProxy;
import unnamed.MemberListItemClickListener2;
import unnamed.MemberListLoadCallback2;
import unnamed.MemberListProvider;
import unnamed.MemberListRefreshCallback2;
import unnamed.PermissionClickListener2;
import unnamed.RemoveMembersClickListener;
import unnamed.ShowMemberDialogClickListener;

public class GuildGroupMemberListFragment extends BaseFragment {

    // list types: 0 all, 1 admins, 2 owner, 3 invite guild members, 4 muted, 5 blocked
    public static GuildGroupMemberListFragment showAllMembers(FragmentManager fgm, String groupAccount) {
        return replaceFragment(fgm, groupAccount, 0);
    }

    public static GuildGroupMemberListFragment showAdminMembers(FragmentManager fgm, String groupAccount) {
        return replaceFragment(fgm, groupAccount, 1);
    }

    /**
     * Unlike the show methods, the add methods put the fragment over the current content without a
     * back stack entry.
     */
    public static GuildGroupMemberListFragment addAllMembers(FragmentManager fgm, String groupAccount) {
        return addFragment(fgm, groupAccount, 0);
    }

    public static GuildGroupMemberListFragment addMuteMembers(FragmentManager fgm, String groupAccount) {
        return addFragment(fgm, groupAccount, 4);
    }

    public static GuildGroupMemberListFragment addBlockedMembers(FragmentManager fgm, String groupAccount) {
        return addFragment(fgm, groupAccount, 5);
    }

    public static GuildGroupMemberListFragment addOwnerMembers(FragmentManager fgm, String groupAccount) {
        return addFragment(fgm, groupAccount, 2);
    }

    public static GuildGroupMemberListFragment addAdminMembers(FragmentManager fgm, String groupAccount) {
        return addFragment(fgm, groupAccount, 1);
    }

    public static GuildGroupMemberListFragment showInviteMembers(FragmentManager fgm, String groupAccount) {
        return replaceFragment(fgm, groupAccount, 3);
    }

    /**
     * The fragment is committed into android.R.id.content. Arguments must be set before the commit
     * because onCreate reads them back.
     */
    private static GuildGroupMemberListFragment addFragment(FragmentManager fgm, String groupAccount, int type) {
        GuildGroupMemberListFragment groupMemberListFragment = new GuildGroupMemberListFragment();
        Bundle args = new Bundle();
        args.putString("groupaccount", groupAccount);
        args.putInt("memberlisttype", type);
        groupMemberListFragment.setArguments(args);
        fgm.beginTransaction()
                .add(android.R.id.content, groupMemberListFragment)
                .commit();
        return groupMemberListFragment;
    }

    private static GuildGroupMemberListFragment replaceFragment(FragmentManager fgm, String groupAccount, int type) {
        GuildGroupMemberListFragment groupMemberListFragment = new GuildGroupMemberListFragment();
        Bundle args = new Bundle();
        args.putString("groupaccount", groupAccount);
        args.putInt("memberlisttype", type);
        groupMemberListFragment.setArguments(args);
        // The back stack entry is named after the class's simple name, so every list type pushed
        // this way shares one name.
        fgm.beginTransaction()
                .replace(android.R.id.content, groupMemberListFragment)
                .addToBackStack(GuildGroupMemberListFragment.class.getSimpleName())
                .commit();
        return groupMemberListFragment;
    }


    /**
     * Derived from groupAccount in onCreate and used as the group id in every member list request.
     */
    public String groupAccount;
    public long groupId;
    public int memberListType;
    public LoadingListView listView;
    /**
     * Created in onViewCreated, so it is null until the view exists; onResume, requestMembers and
     * updateTitleBar all dereference it.
     */
    public GuildGroupMemberAdapter adapter;
    /**
     * Supplied by the host through setTitleBar and may stay null, in which case updateTitleBar
     * only passes null to the adapter as its selection listener.
     */
    ConfirmDialog titleBar;
    String myAccount;
    View loadingView;

    /**
     * Registered with EventCenter in addEvents, with this fragment as the source.
     */
    IGuildEvent.GuildAdminsChangeEvent adminChangeListener = new AdminsChangeListener(this);
    /**
     * Set on the list in onViewCreated.
     */
    AdapterView.OnItemClickListener itemClickListener = new MemberListItemClickListener2(this);

    public void setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * Static accessors for the listener and callback classes that live outside this class.
     */
    public static void openMemberCard(GuildGroupMemberListFragment fragment, GuildGroupMemberInfo info) {
        fragment.openMemberCard(info);
    }

    public static DelegatingCallback loadMoreMembers(GuildGroupMemberListFragment fragment) {
        return fragment.requestMoreMembers();
    }

    public static DelegatingCallback refreshMembers(GuildGroupMemberListFragment fragment) {
        return fragment.requestMembers();
    }

    /**
     * Exposes the tag field inherited from BaseFragment, for log calls made by the outside
     * listener classes.
     */
    public static String getLogTag(GuildGroupMemberListFragment fragment) {
        return fragment.tag;
    }

    public static void refreshAdapter(GuildGroupMemberListFragment fragment) {
        fragment.refreshAdapter();
    }

    /**
     * A null member is ignored; otherwise the card fragment replaces this list on the back stack
     * and reuses this fragment's title bar.
     */
    private void openMemberCard(GuildGroupMemberInfo info) {
        if (info != null) {
            MyGroupCardFragment
                    .replaceCardFragment(getFragmentManager(), groupAccount, info.account, info.uid)
                    .setTitleBar(titleBar);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // getArguments() is only non-null when a factory method created the fragment, so a bare
        // constructor fails here.
        groupAccount = getArguments().getString("groupaccount");
        memberListType = getArguments().getInt("memberlisttype");
        groupId = AccountUtils.getGroupId(groupAccount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fgm_my_group_member_list, container, false);
        loadingView = rootView.findViewById(R.id.loading_view);
        listView = (LoadingListView) rootView.findViewById(R.id.group_member_list);
        // The list shows the layout's android.R.id.empty view while the adapter has no rows.
        listView.setEmptyView(rootView.findViewById(android.R.id.empty));
        bindListeners();
        return rootView;
    }

    /**
     * Both loading listeners receive this fragment, which lets them call back through the static
     * accessors.
     */
    private void bindListeners() {
        listView.setHeaderLoadingListener(new AdminListProvider(this));
        listView.setFooterLoadingListener(new MemberListProvider(this));
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, adminChangeListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before requestMembers runs below, because the request offset is
        // read from it.
        adapter = new GuildGroupMemberAdapter((BaseActivity) getActivity(), memberListType, myAccount, groupAccount);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        loadingView.setOnClickListener(new PermissionClickListener2(this));
        // Called here so the admin-change handler is registered only once the view and adapter
        // exist.
        addEvents();
        requestMembers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume because the member card opened from this list sets its own title
        // on the same title bar.
        updateTitleBar();
        resetAdapter();
    }


    private void resetAdapter() {
        adapter.refreshGroupInfo();
    }

    private DelegatingCallback requestMembers() {
        // The offset is the adapter's tail count, and the page size is fixed at 50.
        int start = adapter.getTailCount();
        Log.d(tag, "request group member end " + start);
        MemberListLoadCallback2 callback = new MemberListLoadCallback2(this, this);
        ManagerProxy.getManager(GuildGroupService.class).requestMemberList(groupId, start, 50, callback);
        // The callback is returned so the static refreshMembers accessor can hand it to its
        // caller.
        return callback;
    }

    private DelegatingCallback requestMoreMembers() {
        // The adapter turns the page size of 50 into the next offset. A negative result makes the
        // method return null and send no request.
        int end = adapter.getRelativePosition(50);
        Log.d(tag, "request group member end " + end);
        // Callers that go through loadMoreMembers must handle this null.
        DelegatingCallback callback = null;
        if (end < 0)
            return null;
        callback = new MemberListRefreshCallback2(this, this);
        ManagerProxy.getManager(GuildGroupService.class).requestMemberList(groupId, end, 50, callback);
        return callback;
    }

    private void updateTitleBar() {
        // Runs before the null check, so the adapter receives null when no title bar was supplied.
        adapter.setSelectionListener(titleBar);
        if (titleBar != null) {
            // Runs on every pass before the switch, so each type starts from the default buttons
            // before adding its own.
            titleBar.initDefaultButtons();
            switch (memberListType) {
                case 0:
                    titleBar.setTitleRes(R.string.group_all_member);
                    break;
                case 1:
                    titleBar.setTitleRes(R.string.group_admins_manager);
                    // The admin, invite and blocked lists (types 1, 3 and 5) each add one action
                    // button and show the current selection count; the other types only set a
                    // title.
                    titleBar.addTextButtonWithIcon("", new ManagePermissionClickListener(this));
                    titleBar.setConfirmCount(adapter.getSelectedMembers().size());
                    break;
                case 2:
                    titleBar.setTitleRes(R.string.choose_owner);
                    titleBar.initDefaultButtons();
                    break;
                case 3:
                    titleBar.setTitleRes(R.string.guild_invite_guild_member);
                    titleBar.addTextButtonWithIcon(getString(R.string.ok), new ShowMemberDialogClickListener(this));
                    titleBar.setConfirmCount(adapter.getSelectedMembers().size());
                    break;
                case 4:
                    titleBar.setTitleRes(R.string.member_mute_list);
                    break;
                case 5:
                    titleBar.setTitleRes(R.string.black_list);
                    titleBar.addTextButtonWithIcon("", new RemoveMembersClickListener(this));
                    titleBar.setConfirmCount(adapter.getSelectedMembers().size());
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 with RESULT_OK refreshes the adapter and reloads members. Any other
        // request that returns RESULT_OK closes this screen through the activity's back press, and
        // results other than RESULT_OK are ignored.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            adapter.refreshList();
            requestMembers();
        } else if (resultCode == Activity.RESULT_OK)
            getActivity().onBackPressed();
    }

    /**
     * Reclassifies the members before notifying, so the redraw reflects the reclassified data;
     * reached from outside through the static refreshAdapter accessor.
     */
    private void refreshAdapter() {
        adapter.reclassifyMembers();
        adapter.notifyDataSetChanged();
    }

    public void openOwnerPermission(View itemView, GuildGroupMemberInfo item) {
        // Opens the owner-permission screen only when the row's member container is enabled; a
        // disabled row does nothing.
        if (itemView.findViewById(R.id.rl_guild_member_container).isEnabled()) {
            GuildGroupOwnerPermissionFragment
                    .newOwnerFragment(getFragmentManager(), item.account, groupAccount, item.uid)
                    .setTitleBar(titleBar);
        }
    }

    public void toggleCheckBox(View v, int position) {
        // the admin list's rows tick their own box; the other lists tick the row's select box
        CheckBox checkBox = (CheckBox) v.findViewById(memberListType == 1
                ? R.id.guild_member_item_selected_checkbox : R.id.tempgroup_add_select);
        // A disabled box keeps its state; an enabled box flips, so a checked box becomes unchecked
        // and an unchecked one becomes checked.
        if (checkBox.isEnabled()) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        }
    }
}
