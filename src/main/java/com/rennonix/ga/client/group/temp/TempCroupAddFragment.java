/*
 * Contact picker for a temp-group add, aimed at the target account read from the argument key
 * ending in tempGroupAddTarAccount. getContactList stores that target and builds the rows through
 * showSendDialog, which drops system accounts and fills selectedAccounts3. getCheckSet hands
 * selectedAccounts3 to the base picker. hasClickListener then calls addMembersWithMessage for a
 * type 3 target, or addMembers with whether a target is set.
 */
package com.rennonix.ga.client.group.temp;

import android.os.Bundle;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.model.group.GroupMemberInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AccountUtils;
import unnamed.Contact;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.GroupService;
import unnamed.ManagerProxy;

public class TempCroupAddFragment extends SelectContactFragment {
    String targetAccount;
    Set<String> selectedAccounts3 = new HashSet();

    public static TempCroupAddFragment newInstance(Bundle args) {
        TempCroupAddFragment fragment = new TempCroupAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public List<Contact> getContactList() {
        List<Contact> contacts = new ArrayList();
        // The target is kept in the field as well, because hasClickListener branches on
        // this.targetAccount later.
        this.targetAccount = getArguments().getString("com.rennonix.ga.client.contact.tempGroupAddTarAccount");
        contacts.addAll(AccountUtils.toContacts(showSendDialog(this.targetAccount)));
        return contacts;
    }

    private ArrayList<ContactInfo> showSendDialog(String targetAccount) {
        ContactService contactService = ManagerProxy.getManager(ContactService.class);
        ArrayList<ContactInfo> showContacts = new ArrayList();
        List<ContactInfo> contactInfos = contactService.getContacts();
        // Cleared on each call so accounts checked by an earlier build of the list do not carry
        // over.
        this.selectedAccounts3.clear();
        int i;
        // For a type 3 target every non-system contact is shown, and those whose account matches a
        // userAccount in the target's member list go into the check set only. Example: contacts A,
        // B and C with members B and C give three rows, with B and C checked.
        if (AccountUtils.getAccountType(targetAccount) == 3) {
            List<GroupMemberInfo> members = ManagerProxy.getManager(GroupService.class).getGroupMemberList(targetAccount);
            i = 0;
            while (i < contactInfos.size()) {
                ContactInfo contactInfo = contactInfos.get(i);
                if (!AccountUtils.isSystemAccount(contactInfo.account)) {
                    int j = 0;
                    while (j < members.size()) {
                        if (contactInfo.account.equals(members.get(j).userAccount)) {
                            this.selectedAccounts3.add(contactInfo.account);
                            break;
                        }
                        j++;
                    }
                    showContacts.add(contactInfo);
                }
                i++;
            }
        } else {
            for (i = 0; i < contactInfos.size(); i++) {
                ContactInfo contactInfo = contactInfos.get(i);
                if (!AccountUtils.isSystemAccount(contactInfo.account)) {
                    showContacts.add(contactInfo);
                }
            }
            // For other targets the target itself goes into both the check set and the inherited
            // selectedAccounts, so refresh counts it from the start; a blank target leaves both
            // sets as they are.
            if (!StringUtils.isBlank(this.targetAccount)) {
                this.selectedAccounts3.add(targetAccount);
                this.selectedAccounts.add(targetAccount);
            }
        }
        return showContacts;
    }

    @Override
    protected Set<String> getCheckSet() {
        return this.selectedAccounts3;
    }

    @Override
    public boolean isCheckable() {
        return true;
    }

    @Override
    protected void initSideBar() {
    }

    /**
     * Counts the inherited selectedAccounts, not the check set, so type 3 members that are only
     * pre-checked are not included.
     */
    public int refresh() {
        return this.selectedAccounts.size();
    }

    public void hasClickListener() {
        if (AccountUtils.getAccountType(this.targetAccount) == 3) {
            addMembersWithMessage(this.targetAccount);
        } else {
            addMembers(!StringUtils.isBlank(this.targetAccount));
        }
    }
}
