/*
 * Lets a user pick guild members and add them to one guild group. The list starts with the guild's
 * chairman and admins, then pages in further members from the guild service in blocks of 50. The
 * list's header and footer loading listeners call back through the static accessors to fetch more,
 * and the invite button and the title-bar submit both lead to addMembers. The group account comes
 * from the arguments and is turned into a group id once in onCreate; when a title bar is set, it
 * shows the selected count.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.LoadingListView;

import unnamed.AccountUtils;
import unnamed.AddMemberListSource;
import unnamed.AddMemberSelectedSource;
import unnamed.ConfirmDialog;
import unnamed.DelegatingCallback;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.InviteClickListener;
import unnamed.ManagerProxy;
import unnamed.MemberCheckItemListener;
import unnamed.MemberListCallback2;
import unnamed.MemberRefreshCallback;
import unnamed.RequestCallback;
import unnamed.SelectableMemberAdapter;
import unnamed.SubmitClickListener2;
import unnamed.UiHelper;

public class AddGuildMemberFragment extends BaseFragment {

    public ConfirmDialog titleBar;
    public LoadingListView memberListView;
    View addButton;
    public SelectableMemberAdapter memberAdapter;
    /**
     * Page size for every member-list request.
     */
    private final static int REQUSET_SIZE = 50;
    public long groupUid;
    String groupAccount;

    public static AddGuildMemberFragment newInstance(FragmentManager manager, String groupAccount) {
        AddGuildMemberFragment inst = new AddGuildMemberFragment();
        Bundle args = new Bundle();
        args.putString("groupaccount", groupAccount);
        inst.setArguments(args);
        // Replaces whatever is in the activity's content view, with no back stack entry.
        manager.beginTransaction().replace(android.R.id.content, inst).commit();
        return inst;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupAccount = getArguments().getString("groupaccount");
        groupUid = AccountUtils.getGroupId(groupAccount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_guild_groupmember, null);
        addButton = view.findViewById(R.id.tv_invite);
        memberListView = (LoadingListView) view.findViewById(R.id.listview);
        memberListView.setEmptyView(view.findViewById(android.R.id.empty));
        memberAdapter = new SelectableMemberAdapter(this, null);
        // Seeds the adapter before any request, so the chairman and admins show while pages load.
        memberAdapter.setItems(ManagerProxy.getManager(GuildService.class).getGuildChairmanWithAdminList());
        memberListView.setAdapter(memberAdapter);
        bindListeners();
        // Loads the first page at once, using as its offset whatever getTailCount reports for the
        // seeded adapter.
        requestMembersEnd();
        return view;
    }

    /**
     * Static accessors for the listener and callback classes that live outside this class. The
     * header loads from the beginning of the list and the footer from its end.
     */
    public static DelegatingCallback getListValue(AddGuildMemberFragment fragment) {
        return fragment.requestMembersBegin();
    }

    public static DelegatingCallback getSelectedValue(AddGuildMemberFragment fragment) {
        return fragment.requestMembersEnd();
    }

    /**
     * isPausedState and isPausedFlag both return the same isPaused value.
     */
    public static boolean isPausedState(AddGuildMemberFragment fragment) {
        return fragment.isPaused();
    }

    public static boolean isPausedFlag(AddGuildMemberFragment fragment) {
        return fragment.isPaused();
    }

    public static void callSubmit(AddGuildMemberFragment fragment) {
        fragment.addMembers();
    }

    private void bindListeners() {
        memberListView.setHeaderLoadingListener(new AddMemberListSource(this));
        memberListView.setFooterLoadingListener(new AddMemberSelectedSource(this));
        addButton.setOnClickListener(new InviteClickListener(this));
    }

    /**
     * from the end of the guild memberlist
     *
     * @return DelegatingCallback
     */
    private DelegatingCallback requestMembersEnd() {
        // The adapter's tail count is the offset of the next page, so each call asks for the 50
        // members after it.
        int end = memberAdapter.getTailCount();
        Log.d(tag, "request guild member end " + end);
        MemberListCallback2 callback = new MemberListCallback2(this, this);
        ManagerProxy.getManager(GuildService.class).requestGuildMemberList(end, REQUSET_SIZE, callback);
        return callback;
    }

    /**
     * refresh the guild member list from the begining
     *
     * @return DelegatingCallback
     */
    private DelegatingCallback requestMembersBegin() {
        // getRelativePosition(50) gives the start of a refresh window. A negative value means
        // there is nothing to reload; the method then sends no request and returns null.
        final int begin = memberAdapter.getRelativePosition(REQUSET_SIZE);
        Log.d(tag, "request guild member begin " + begin);
        DelegatingCallback callback = null;
        if (begin >= 0) {
            callback = new MemberRefreshCallback(this, this);
            ManagerProxy.getManager(GuildService.class).requestGuildMemberList(begin, REQUSET_SIZE, callback);
        }
        return callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        memberListView.setOnItemClickListener(new MemberCheckItemListener(this));
    }

    public void setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
    }

    private void addMembers() {
        UiHelper.showLoadingRes(getActivity(), R.string.loading);
        // Sends the uids selected in the adapter to the group. The loading indicator is shown
        // before the call, and RequestCallback receives the outcome.
        GuildGroupService service = ManagerProxy.getManager(GuildGroupService.class);
        service.addGroupMember(groupUid, memberAdapter.getSelectedUids(), new RequestCallback(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (titleBar != null) {
            titleBar.setTitleRes(R.string.guild_addgroupmember);
            titleBar.addTextButtonWithIcon("", new SubmitClickListener2(this));
            // The confirm count mirrors the number of selected uids each time the page resumes.
            titleBar.setConfirmCount(memberAdapter.getSelectedUids().size());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (titleBar != null) {
            // Restores the shared title bar's default buttons, so the submit button added in
            // onResume does not stay on other screens.
            titleBar.initDefaultButtons();
        }
    }
}
