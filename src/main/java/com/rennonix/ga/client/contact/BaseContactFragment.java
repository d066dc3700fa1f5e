/*
 * Shows a contact list with a letter side bar, a search box and a ContactAdapter. Subclasses shape
 * it through the ContactListConfig methods (adapter type, checkable, side bar visibility, item
 * click listener, clear button) and the hooks addListFooter, initExtra, getClearClickListener and
 * doSearch. The view tree is inflated once and kept in rootView. Later onCreateView calls detach
 * that tree from its old parent and hand it back. Each onResume reloads the full list from
 * ContactService, and filterContacts either reloads that list or runs doSearch with
 * searchCallback. sendMessage sends a message to an account through ChatService, picking the send
 * call by a numeric type.
 */
package com.rennonix.ga.client.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactAdapter;
import unnamed.ContactFilterCallback;
import unnamed.ContactListConfig;
import unnamed.ContactListTouchListener;
import unnamed.Contact;
import unnamed.ResultCallback;
import unnamed.ManagerProxy;
import unnamed.ContactService;
import unnamed.ChatService;
import unnamed.AccountUtils;
import unnamed.EditorActionHandler;
import unnamed.SideBarLetterListener;
import unnamed.ContactSearchTextWatcher;

public abstract class BaseContactFragment extends BaseFragment implements ContactListConfig {

    /**
     * Read only once, when the adapter is constructed in onCreateView, so changing it afterwards
     * does not affect the existing adapter.
     */
    protected boolean multiSelect;

    /**
     * Default of null. refreshContactList passes this to adapter.setDefaultChecked on every
     * refresh, so overriding it preselects accounts each time the list is rebuilt.
     */
    protected Set<String> getCheckSet() {
        return null;
    }

    public ListView listView;

    public EditText searchInput;

    public ContactAdapter adapter;

    private View clearButton;

    private TextView letterHintView;

    public SideBar sideBar;
    /**
     * Caches the inflated layout so the list, side bar, search bar and adapter are built only once
     * per fragment instance.
     */
    private View rootView = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The init calls run before the adapter exists, so addListFooter and initExtra must not
        // touch the adapter. Footers are added before listView.setAdapter, which older ListView
        // versions require.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_contact, null);
            initListView();
            initSideBar();
            initSearchBar();
            adapter = new ContactAdapter(getActivity(), getAdapterType(), isCheckable(), multiSelect);
            // Selection is restored only on the first inflation, from the HashSet stored under the
            // key "checkset".
            if (savedInstanceState != null) {
                HashSet<String> set = (HashSet<String>) savedInstanceState.getSerializable("checkset");
                adapter.addAllSelected(set);
            }
            adapter.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
            listView.setAdapter(adapter);
        } else {

            // The cached view may still be attached to the container of an earlier view creation.
            // Detaching it avoids the "child already has a parent" IllegalStateException when the
            // fragment attaches it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * Wires the touch listener and the config's item click listener, then runs the addListFooter
     * and initExtra hooks in that order.
     */
    private void initListView() {
        listView = (ListView) rootView.findViewById(R.id.listvew);
        listView.setOnTouchListener(touchListener);
        listView.setOnItemClickListener(getItemClickListener());
        addListFooter();

        initExtra();

    }

    protected void addListFooter() {
    }

    protected void initExtra() {
    }


    /**
     * The side bar slides in with an animation, reports letter hints through letterHintView, and
     * is shown or gone according to isSideBarVisible.
     */
    private void initSideBar() {
        sideBar = (SideBar) rootView.findViewById(R.id.siderBar);
        sideBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom2top_slide));
        letterHintView = (TextView) rootView.findViewById(R.id.sidebar_letter_hint);
        sideBar.setTextView(letterHintView);
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        sideBar.setVisibility(isSideBarVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Initialised when the fragment is constructed, so it is already non-null when initListView
     * attaches it.
     */
    View.OnTouchListener touchListener = new ContactListTouchListener(this);

    private void initSearchBar() {
        searchInput = (EditText) rootView.findViewById(R.id.search);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
        searchInput.clearFocus();

        // clearButton uses the same view id as the action view in setupActionButton. Hiding it
        // here can be undone there when a click listener exists.
        clearButton = rootView.findViewById(R.id.right_tiltle_action);
        if (shouldHideClearButton()) {
            clearButton.setVisibility(View.GONE);
        }
        setupActionButton();
    }


    // When a click listener is provided, the action view replaces the search input.
    private void setupActionButton() {
        // getClearClickListener is called once here and once in hasClickListener, so an override
        // should return a listener consistently.
        if (hasClickListener()) {
            View v = rootView.findViewById(R.id.right_tiltle_action);
            v.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.GONE);
            v.setOnClickListener(getClearClickListener());
        }
    }

    private boolean hasClickListener() {
        return getClearClickListener() != null;
    }

    /**
     * A null result keeps the search input visible and leaves the action view unwired.
     */
    protected View.OnClickListener getClearClickListener() {
        return null;
    }

    @Override
    public void onResume() {
        // Every resume replaces whatever a search left in the adapter with the full list.
        super.onResume();
        // 初始化列表
        refreshContactList(getContactList());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Implementations run the search for key and deliver results through callback. filterContacts
     * always passes searchCallback.
     */
    protected abstract void doSearch(String key, ResultCallback callback);

    TextWatcher textWatcher = new ContactSearchTextWatcher(this);

    private ResultCallback searchCallback = new ContactFilterCallback(this, this);

    /**
     * TextUtils.isEmpty also treats null as empty. For example, "" reloads getContactList(), while
     * "li" calls doSearch("li", searchCallback).
     */
    public void filterContacts(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            refreshContactList(getContactList());
        } else {
            doSearch(keyword, searchCallback);
        }



    }

    TextView.OnEditorActionListener editorActionListener = new EditorActionHandler(this);

    /**
     * Builds a new list from ContactService on each call, converted by AccountUtils.toContacts
     * through a raw List cast.
     */
    public List<Contact> getContactList() {
        return AccountUtils.toContacts((List) ManagerProxy.getManager(ContactService.class).getContacts());
    }

    /**
     * 更新列表
     */
    public void refreshContactList(List<Contact> list) {
        // Requires the adapter, so this may only run after onCreateView. The default checked set
        // is applied before the contacts so the new rows pick it up, then the list is redrawn.
        adapter.setDefaultChecked(getCheckSet());
        adapter.setContacts(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Event entry point for a finished load; it simply refreshes, and subclasses add to it.
     */
    public void onContactsLoaded(List<Contact> contacts) {
        refreshContactList(contacts);
    }


    /**
     * Types 1 and 7 send text, 2 sends an image, and 5 sends an extended message. Any other type
     * sends nothing. Type 2 needs fragment arguments containing "img_type", and it passes msg as
     * both of the first two content parameters of sendImage.
     */
    public void sendMessage(String account, String msg, int type) {
        if (type == 1 || type == 7) {
            // 文字消息
            sendTextMessage(account, msg);
        } else if (type == 2) {
            int imgType = getArguments().getInt("img_type");
            ManagerProxy.getManager(ChatService.class).sendImage(account, msg, msg, imgType);
        } else if (type == 5) {
            ManagerProxy.getManager(ChatService.class).sendExtMsg(account, msg);
        }
    }

    private void sendTextMessage(String account, String msg) {
        ManagerProxy.getManager(ChatService.class).sendText(account, msg);

    }
}
