/*
 * Shows the new contacts that ContactService returns when the screen is created, and marks the
 * new-contact notice as read each time the screen resumes. Two handlers, one for contact-list
 * events and one for new-contact notices, are registered against this activity in addEvents.
 * Pressing back closes the screen as usual and then opens the home screen at item 1.
 */
package com.rennonix.ga.client.contact;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.service.contact.IContactEvent;

import java.util.List;

import unnamed.ContactService;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.NewContactAdapter;
import unnamed.NewContactClickListener;
import unnamed.NewContactItemClickListener;
import unnamed.NewContactLongClickListener;
import unnamed.NewContactNoticeListener3;
import unnamed.NewContactScrollListener;
import unnamed.ContactListListener;
import unnamed.ActivityRoute;
import unnamed.RecentContact;

@ActivityRoute(uri = "newcontact", params = {}, paramTypes = 1)
@SuppressLint("NewApi")
public class NewContactActivity extends SimpleTitledActivity {
    private ListView contactList;
    public NewContactAdapter adapter = new NewContactAdapter(this, null);
    private ContactListListener contactEventHandler = new ContactListListener(this, null);
    View.OnClickListener clickListener = new NewContactClickListener(this);
    public int contactMode = 0;
    private IContactEvent.NewContactNotice noticeListener = new NewContactNoticeListener3(this);
    public TextView noticeText;
    public Button actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_contact);
        initBar();
        obtainView();
        setUpList();

        // Handlers are registered after setUpList, so they attach to a list that already has its
        // adapter and initial contacts.
        addEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContactService contactService = ManagerProxy.getManager(ContactService.class);
        // When no ContactService is available the mark is skipped, and the notice stays unread.
        if (contactService != null) {
            contactService.markNewContactNoticeRead();
        }
    }

    private void initBar() {
        getSimpleTextTitleBar().setText(R.string.new_add_friend);
    }

    private void obtainView() {
        contactList = (ListView) findViewById(R.id.contact_list);
        noticeText = (TextView) findViewById(R.id.notice_text);
        actionButton = (Button) findViewById(R.id.action_btn);
        actionButton.setOnClickListener(clickListener);
    }

    private void setUpList() {
        // The list is filled only once, here, from the service's current new contacts.
        List<RecentContact> contacts = ManagerProxy.getManager(ContactService.class).getNewContacts();
        adapter.setContacts(contacts);
        contactList.setAdapter(adapter);
        contactList.setOnScrollListener(new NewContactScrollListener(this));
        // The scroll, long-click and item-click listeners are all constructed with this activity.
        contactList.setOnItemLongClickListener(new NewContactLongClickListener(this));
        contactList.setOnItemClickListener(new NewContactItemClickListener(this));
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, contactEventHandler);
        EventCenter.addHandlerWithSource(this, noticeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity first; the home screen at item 1 is started
        // afterwards.
        NavigationUtil.startHomeActivityWithItem(this, 1);
    }
}
