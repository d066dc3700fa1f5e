/*
 * A contact-list fragment limited to subscribed official accounts. The base class calls the
 * overridden hooks for the data list, item clicks, adapter type, UI flags and search. The list is
 * fetched from OfficialAccountService and converted with AccountUtils, and search is passed to the
 * service's local contact search with the caller's callback. The static accessors expose the base
 * class's adapter and tag fields to the item click listener.
 */
package com.rennonix.ga.client.offacct;

import android.support.v4.app.FragmentManager;
import android.widget.AdapterView;

import com.rennonix.ga.client.contact.BaseContactFragment;

import java.util.List;

import unnamed.Contact;
import unnamed.ContactAdapter;
import unnamed.AccountUtils;
import unnamed.OfficialAccountItemClickListener;
import unnamed.OfficialAccountService;
import unnamed.ResultCallback;
import unnamed.ManagerProxy;

public class OfficialAccountFragment extends BaseContactFragment {

    public static ContactAdapter getAdapter(OfficialAccountFragment fragment) {
        return fragment.adapter;
    }

    /**
     * This returns the base class's tag field, which that listener reads as the search text.
     */
    public static String getSearchText(OfficialAccountFragment fragment) {
        return fragment.tag;
    }

    /**
     * replace on android.R.id.content swaps out whatever fragment held that container. Because
     * commit is asynchronous, the returned fragment is not yet attached when this returns.
     */
    public static OfficialAccountFragment addToActivity(FragmentManager fm) {
        OfficialAccountFragment fragment = new OfficialAccountFragment();
        fm.beginTransaction().replace(android.R.id.content, fragment).commit();
        return fragment;
    }

    @Override
    public AdapterView.OnItemClickListener getItemClickListener() {
        // A new listener is built on each call and is given this fragment.
        return new OfficialAccountItemClickListener(this);
    }

    @Override
    public List<Contact> getContactList() {
        // This is rebuilt from the service on every call, and the ManagerProxy lookup is used
        // without a null check.
        return AccountUtils.toContacts(ManagerProxy.getManager(OfficialAccountService.class).getSubscribedOfficialAccounts());
    }

    @Override
    public boolean isSideBarVisible() {
        return true;
    }

    @Override
    public int getAdapterType() {
        return 1;
    }

    @Override
    public boolean shouldHideClearButton() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    protected void doSearch(String text, ResultCallback callback) {
        // Results come back through the callback that the base class supplies, not through a
        // return value.
        ManagerProxy.getManager(OfficialAccountService.class).searchLocalContact(text, callback);
    }
}
