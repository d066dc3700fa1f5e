/*
 * Lists the user's group chats. The data is kept in groupContactMap, keyed by two localized tab
 * names. Each resume puts the GroupService group list under the first tab name and asks
 * GuildGroupService for the user's groups through GroupContactLoadCallback. The view is built once
 * in onCreate with a footer count that starts at 0, plus a create or join button chosen by guild
 * membership. An interest-group event handler is registered in addEvents, and pressing back also
 * starts the home activity with status 1.
 */
package com.rennonix.ga.client.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.service.group.interest.InterestGroupEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityRoute;
import unnamed.UiHelper;
import unnamed.GroupInterestSyncListener;
import unnamed.GroupContactLoadCallback;
import unnamed.CloseClickListener4;
import unnamed.GroupContactItemClickListener;
import unnamed.GroupContactAdapter;
import unnamed.ConfirmDialog;
import unnamed.NavigationUtil;
import unnamed.Contact;
import unnamed.GroupChatContact;
import unnamed.ManagerProxy;
import unnamed.GroupService;
import unnamed.GuildGroupService;
import unnamed.GuildService;

/**
 * Registered under the route uri "groupcontact" with no parameters.
 */
@ActivityRoute(uri = "groupcontact", params = {}, paramTypes = {})
public class GroupContactActivity extends BaseActivity {

    private ConfirmDialog titleBar;

    private ListView listView;

    public GroupContactAdapter adapter;

    public TextView countView;

    public String firstTabName;

    public String secondTabName;

    // Keys are the localized strings set in initData, so they follow the device language. put
    // replaces the list under an existing key, so repeated resumes do not pile up entries.
    public Map<String, List<? extends Contact>> groupContactMap = new HashMap<String, List<? extends Contact>>();

    // Registered with EventCenter in addEvents, with this activity as source.
    private InterestGroupEvent groupEventListener = new GroupInterestSyncListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar and initView, which look up views in it.
        setContentView(R.layout.activity_group_contact);
        initTitleBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on other screens show up when the user
        // returns.
        initData();
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, groupEventListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public final void initData() {
        // Tab names are re-read on each call and then used as the map keys below.
        firstTabName = getString(R.string.guild_group);
        secondTabName = getString(R.string.group_contact_tab_game);
        List<GroupChatContact> guildGroupContactList =
                ManagerProxy.getManager(GroupService.class).getGroupContactList();
        groupContactMap.put(firstTabName, guildGroupContactList);

        GuildGroupService groupService = ManagerProxy.getManager(GuildGroupService.class);
        // The result of getMyGroups is handed to GroupContactLoadCallback, which is built with
        // this activity twice.
        groupService.getMyGroups(new GroupContactLoadCallback(this, this));

    }

    private void initTitleBar() {
        titleBar = new ConfirmDialog(this);
        titleBar.setTitleRes(R.string.group_chat);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, then the home activity is started with status 1.
        NavigationUtil.startHomeActivityWithStatus(this, 1);
    }

    void initView() {
        listView = (ListView) findViewById(R.id.tempgroup_list);
        listView.setEmptyView(findViewById(android.R.id.empty));
        View footerView = getLayoutInflater().inflate(R.layout.group_contact_list_footer, null);
        listView.addFooterView(footerView);
        // The adapter starts with null data until the load callbacks supply groups.
        adapter = new GroupContactAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        countView = (TextView) footerView.findViewById(R.id.temp_group_number);
        // Shows 0 until data arrives.
        countView.setText(getString(R.string.group_contact_count, 0));
        View createButton = findViewById(R.id.right_tiltle_action_1);
        View joinButton = findViewById(R.id.right_tiltle_action_2);
        // Outside a guild, only the create button is shown and wired to CloseClickListener4.
        // Inside one, only the join button is shown, and no click listener is set on it here.
        if(!ManagerProxy.getManager(GuildService.class).isInGuild()){
            UiHelper.setGone(joinButton);
            UiHelper.setVisible(createButton);
            createButton.setOnClickListener(new CloseClickListener4(this));
        } else{
            UiHelper.setGone(createButton);
            UiHelper.setVisible(joinButton);
        }
    }

    // Initialised at construction, so it is non-null when initView attaches it.
    private AdapterView.OnItemClickListener itemClickListener = new GroupContactItemClickListener(this);
}
