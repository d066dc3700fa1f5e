/*
 * Shows the member list of one interest group, identified by the group_account argument, with a
 * search box, an end-of-list footer and an empty view. onCreate builds the header dialog and reads
 * the account. onCreateView inflates the views and wires the search clear button and text watcher.
 * onViewCreated builds the adapter, attaches the list listeners and asks InterestGroupService for
 * the members through MemberListLoadCallback. onResume rebuilds the dialog buttons and adds the
 * add-member action only when the current user belongs to the group.
 */
package com.rennonix.ga.client.group.interest.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.ListEmptyView;

import unnamed.ConfirmDialog2;
import unnamed.GroupMemberAdapter2;
import unnamed.InterestGroupService;
import unnamed.ManagerProxy;
import unnamed.MemberListActionClickListener;
import unnamed.MemberListItemClickListener;
import unnamed.MemberListLoadCallback;
import unnamed.MemberListScrollListener;
import unnamed.MemberSearchClearClickListener;
import unnamed.MemberSearchTextWatcher;

public class InterestGroupInfoMemberListFragment extends BaseFragment {
    /**
     * Set once in onCreate, then passed to the adapter, the member-list request and the membership
     * check in onResume.
     */
    public String groupAccount;
    ListView memberListView;
    ListEmptyView emptyView;
    /**
     * Public so the search listener classes, which are built with this fragment, can reach the
     * field and the clear button.
     */
    public EditText searchEditText;
    View footerView;
    TextView footerTextView;
    public View clearButton;
    public GroupMemberAdapter2 memberAdapter;
    ConfirmDialog2 progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ConfirmDialog2(getActivity());
        progressDialog.setContentVisible(true);
        progressDialog.setTitleRes(R.string.group_member_title);
        // getArguments() must be non-null here, so the fragment must be created with a bundle that
        // holds group_account.
        groupAccount = getArguments().getString("group_account");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interest_group_member_list, container, false);
        memberListView = (ListView) view.findViewById(R.id.list_view_group_member);
        emptyView = (ListEmptyView) view.findViewById(android.R.id.empty);
        // The footer is added here, before onViewCreated calls setAdapter, because older ListView
        // versions reject addFooterView once an adapter is set.
        memberListView.addFooterView(createFooterView());
        clearButton = view.findViewById(R.id.image_view_empty);
        clearButton.setOnClickListener(new MemberSearchClearClickListener(this));
        searchEditText = (EditText) view.findViewById(R.id.edit_text_search);
        searchEditText.setHint("搜索");
        searchEditText.addTextChangedListener(new MemberSearchTextWatcher(this));

        return view;
    }

    /**
     * Inflates the footer row without a parent and keeps its text view in footerTextView. The
     * adapter receives that view in onViewCreated, so this must run first.
     */
    public View createFooterView() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        footerView = inflater.inflate(R.layout.listview_item_end, null);
        footerTextView = (TextView) footerView.findViewById(R.id.listview_item_end_tv);
        return footerView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        memberAdapter = new GroupMemberAdapter2(getActivity(), footerTextView, groupAccount);
        memberListView.setAdapter(memberAdapter);
        memberListView.setEmptyView(emptyView);
        memberListView.setOnScrollListener(new MemberListScrollListener(this));
        memberListView.setOnItemClickListener(new MemberListItemClickListener(this));

        // The list is requested once per view creation, and the results arrive through
        // MemberListLoadCallback.
        ManagerProxy.getManager(InterestGroupService.class).getInterestGroupMemberInfoList(groupAccount, new MemberListLoadCallback(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // initDefaultButtons runs on every resume, before the membership check. The add-member
        // confirm text is set only when isMyGroupMember returns true for groupAccount.
        progressDialog.initDefaultButtons();
        InterestGroupService groupService = ManagerProxy.getManager(InterestGroupService.class);
        if (groupService.isMyGroupMember(groupAccount)) {
            progressDialog.setConfirmText(getString(R.string.interest_group_add_member), new MemberListActionClickListener(this));
        }
    }
}
