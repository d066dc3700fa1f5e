/*
 * Lists the current user's guild groups. onCreate builds the adapter and list and registers a
 * group event listener, and onResume requests the groups again through GroupListCallback on every
 * return. The adapter and footer text are public so the outside listener and callback classes,
 * which are built with this activity, can reach them.
 */
package com.rennonix.ga.client.guild.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.VHListView;
import com.rennonix.ga.service.guild.IGuildEvent;

import unnamed.GroupItemClickListener;
import unnamed.GroupListCallback;
import unnamed.GuildGroupAdapter;
import unnamed.GuildGroupEventListener;
import unnamed.GuildGroupService;
import unnamed.ManagerProxy;

/**
 * 我的群组信息列表界面
 */
public class MyGuildGroupActivity extends SimpleTitledActivity {

    private VHListView listView;
    private View footerView;

    public GuildGroupAdapter groupAdapter;
    public TextView footerText;
    private IGuildEvent.GuildGroupEvent groupEventListener = new GuildGroupEventListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_guild_group);
        // Created before setUpView, which hands it to the list.
        groupAdapter = new GuildGroupAdapter(this, null);
        setUpView();

        EventCenter.addHandlerWithSource(this,
                groupEventListener);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.title_activity_my_guild_group));
    }

    private void setUpView() {
        listView = (VHListView) findViewById(R.id.my_guild_group_list);
        // The footer is added before the adapter is set.
        listView.addFooterView(getFooterView());
        listView.setAdapter(groupAdapter);
        listView.setOnItemClickListener(new GroupItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMyGroupData();
    }

    public final void updateMyGroupData() {
        ManagerProxy.getManager(GuildGroupService.class).getMyGroups(new GroupListCallback(this, this));
    }

    public View getFooterView() {
        // Inflates a new footer on every call and overwrites footerView and footerText; setUpView
        // calls it once.
        footerView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
        footerText = (TextView) footerView.findViewById(R.id.text_info);
        return footerView;
    }

}
