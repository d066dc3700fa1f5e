/*
 * Contact picker that lists every non-system contact and pre-checks those already in the interest
 * group, then submits the selection through the group service. getContactList rebuilds the list on
 * each call and, as a side effect, refills the set returned by getCheckSet, so the checked state
 * follows current membership. groupAccount is read from the "group_account" argument in onCreate
 * and is used by both the membership lookup and refresh. refresh checks two member limits before
 * it calls addMemberToGroup with a result callback.
 */
package com.rennonix.ga.client.group.interest.info;

import android.os.Bundle;

import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AddMembersResultCallback;
import unnamed.AccountUtils;
import unnamed.Contact;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.InterestGroupService;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public class AdditionInterestGroupMemberFragment extends SelectContactFragment {
    public String groupAccount;
    /**
     * Accounts already in the group. This set is cleared and refilled on each hasClickListener
     * call and handed to the base class as the check set.
     */
    Set<String> selectedAccounts2 = new HashSet<>();
    @Override
    protected void initSideBar() {
    }

    @Override
    public boolean isCheckable() {
        return true;
    }

    @Override
    protected Set<String> getCheckSet() {
        return selectedAccounts2;
    }

    @Override
    public List<Contact> getContactList() {
        List<Contact> contactList = new ArrayList<>();
        contactList.addAll(hasClickListener());
        return contactList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupAccount = getArguments().getString("group_account");
    }

    // Collects the contacts, marking those that are already group members as checked
    private List<ContactInfo> hasClickListener() {
        ContactService contactService = ManagerProxy.getManager(ContactService.class);
        List<ContactInfo> list = new ArrayList<>();
        List<ContactInfo> contacts = contactService.getContacts();
        // Cleared before the loop, so accounts that have left the group since the last call are no
        // longer checked.
        selectedAccounts2.clear();
        List<InterestGroupMemberInfo> interestGroupMemberInfoList = ManagerProxy.getManager(InterestGroupService.class).getInterestGroupMemberInfoList(groupAccount);
        for (int i = 0; i < contacts.size(); i++) {
            ContactInfo contactInfo = contacts.get(i);
            // System accounts are dropped from the list entirely, whether or not they are members.
            if (!AccountUtils.isSystemAccount(contactInfo.account)) {
                // Scans the whole member list for each contact, so the cost is contacts times
                // members. The break stops at the first matching account.
                for (int j = 0; j < interestGroupMemberInfoList.size(); j++) {
                    InterestGroupMemberInfo interestGroupMemberInfo = interestGroupMemberInfoList.get(j);
                    if (contactInfo.getAccount().equals(interestGroupMemberInfo.getAccount())) {
                        selectedAccounts2.add(contactInfo.getAccount());
                        break;
                    }
                }
                // Members are still listed; they differ from other contacts only by being in the
                // check set.
                list.add(contactInfo);
            }
        }
        return list;
    }


    /**
     * The bundle must carry "group_account", which onCreate reads through getArguments.
     */
    public static AdditionInterestGroupMemberFragment newInstance(Bundle bundle) {
        AdditionInterestGroupMemberFragment regActiveFragment = new AdditionInterestGroupMemberFragment();
        regActiveFragment.setArguments(bundle);
        return regActiveFragment;
    }

    public void refresh() {
        InterestGroupContact interestGroupInfo = ManagerProxy.getManager(InterestGroupService.class).getInterestGroupInfo(groupAccount);
        int groupMemCountLimit = interestGroupInfo.getGroupMemCountLimit();
        // The order of checks matters: a full group is reported before the join limit is
        // consulted. Example: with limit 500 and count 500 the "full" toast shows. With count 498,
        // isOverGroupJoinMemberLimit decides, based on the number of selected accounts.
        if (interestGroupInfo.getGroupMemCount() == groupMemCountLimit) {
            UiHelper.showToastResString(getActivity(), R.string.toast_interest_group_member_full);
        } else if (ManagerProxy.getManager(InterestGroupService.class).isOverGroupJoinMemberLimit(groupAccount, selectedAccounts.size())) {
            UiHelper.showToastResString(getActivity(), R.string.toast_interest_group_member_over_limit);
        } else {
            // The loading indicator is shown before the add request is sent.
            UiHelper.showLoading(getActivity());
            ManagerProxy.getManager(InterestGroupService.class).addMemberToGroup(groupAccount, selectedAccounts, new AddMembersResultCallback(this, this));
        }
    }

}
