/*
 * Concrete contact list that is not checkable, keeps the side bar and clear button visible, and
 * uses adapter type 1. Special contacts are placed at the top, and a footer shows the contact
 * count. Searches go to ContactService.searchLocalContact, and the results come back through the
 * base class's searchCallback. Three event handlers are registered with EventCenter under this
 * fragment as source in addEvents. Each resume first reloads the list in the base class and then
 * clears the search box and keyboard.
 */
package com.rennonix.ga.client.contact;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.service.contact.IContactEvent;

import java.util.Iterator;
import java.util.List;

import unnamed.UiHelper;
import unnamed.ContactItemClickListener;
import unnamed.NewContactNoticeListener;
import unnamed.ContactListLoadListener;
import unnamed.ContactListChangeObserver;
import unnamed.Refreshable;
import unnamed.Contact;
import unnamed.ResultCallback;
import unnamed.ManagerProxy;
import unnamed.ContactService;
import unnamed.AccountUtils;

public class ContactFragment extends BaseContactFragment implements Refreshable {

    /**
     * Returns a fragment with no arguments set.
     */
    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    // 注册监听器
    private ContactListChangeObserver contactChangeHandler = new ContactListChangeObserver(this, null);

    private IContactEvent.ContactListEvent contactListListener = new ContactListLoadListener(this);

    private IContactEvent.NewContactNotice newContactListener = new NewContactNoticeListener(this);

    /**
     * 显示联系人Fragment
     */
    public static ContactFragment show(FragmentManager fragmentManager) {
        ContactFragment contactListFragment = new ContactFragment();
        fragmentManager.beginTransaction().replace(android.R.id.content,
                contactListFragment).addToBackStack(null).commit();
        return contactListFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }


    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public boolean isSideBarVisible() {
        return true;
    }

    @Override
    public int getAdapterType() {
        // Passed to the ContactAdapter constructor in BaseContactFragment.onCreateView.
        return 1;
    }


    @Override
    public AdapterView.OnItemClickListener getItemClickListener() {
        return new ContactItemClickListener(this);
    }

    @Override
    public boolean shouldHideClearButton() {
        return false;
    }

    private View headerView;

    private TextView countText;

    /**
     * Runs from the base initListView before the first refresh, so headerView and countText are
     * set before refreshContactList uses them. The footer is added with null data and is not
     * selectable.
     */
    @Override
    public void addListFooter() {
        listView.addFooterView(createFooterView(), null, false);
    }

    public View createFooterView() {
        // headerView holds this inflated footer layout, and countText is the count label inside
        // it.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.contact_list_footer_layout, null);
        countText = (TextView) headerView.findViewById(R.id.listview_item_end_tv);
        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume has already reloaded the list, then clears leftover search
        // text, drops focus and hides the keyboard.
        resetSearch();
    }

    public void resetSearch() {
        searchInput.setText("");
        searchInput.clearFocus();
        UiHelper.hideKeyboard((Context) getActivity(), (View) searchInput);
    }

    @Override
    public List<Contact> getContactList() {
        List<Contact> special = AccountUtils.toContacts((List) ManagerProxy.getManager(ContactService.class).getSpecialContacts());
        // The list from super.getContactList must be mutable, because the loop below removes from
        // it and addAll inserts into it.
        List<Contact> contacts = super.getContactList();
        // Drop the regular "kefu" entry; special contacts are put at the top instead
        for(Iterator<Contact> it = contacts.iterator();it.hasNext();) {
            Contact contact = it.next();
            if (contact.getAccount().equalsIgnoreCase("kefu")) {
                it.remove();
                // The loop stops at the first case-insensitive "kefu" match, so any later
                // duplicate stays. Removal goes through the iterator to avoid a
                // ConcurrentModificationException.
                break;
            }
        }
        // Example: contacts [A, Kefu, B] and special [S] give [S, A, B].
        contacts.addAll(0, special);
        return contacts;
    }

    @Override
    public void refreshContactList(List<Contact> list) {
        super.refreshContactList(list);
        // The count excludes special contacts. For example, 12 adapter rows with 2 special
        // contacts show 10. The special list is fetched again from ContactService for this.
        countText.setText(getString(R.string.contact_count, adapter.getCount() -
                ManagerProxy.getManager(ContactService.class).getSpecialContacts().size()));
        // The footer is hidden when the adapter has no rows.
        headerView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onContactsLoaded(List<Contact> contacts) {
        super.onContactsLoaded(contacts);
        // super.onContactsLoaded calls the overridden refreshContactList, which sets the reduced
        // count first. This line then overwrites it with the full adapter count, for example 12
        // instead of 10.
        countText.setText(getString(R.string.contact_count, adapter.getCount()));
        headerView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {

        // Sets stack-from-bottom to true if it is not already, then back to false, so it always
        // ends as false. Each change makes the ListView lay itself out again.
        if (listView != null) {
            if (!listView.isStackFromBottom()) {
                listView.setStackFromBottom(true);
            }

            listView.setStackFromBottom(false);
        }

    }

    // ////////////////// 事件管理接口
    @Override
    protected void addEvents() {
        super.addEvents();
        // 添加联系人变更事件
        EventCenter.addHandlerWithSource(this, contactChangeHandler);// 联系人变更
        EventCenter.addHandlerWithSource(this, contactListListener);// 联系人
        EventCenter.addHandlerWithSource(this, newContactListener);// 新联系人
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private int pendingCount = 0;

    @Override
    public void doSearch(String key, ResultCallback callback) {
        // Results reach callback from ContactService; from filterContacts this is the base class's
        // searchCallback.
        ManagerProxy.getManager(ContactService.class).searchLocalContact(key, callback);
    }
}
