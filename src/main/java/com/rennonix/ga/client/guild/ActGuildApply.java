/*
 * Lists the guilds the user has applied to: onCreate fetches the applying list from GuildService
 * and hands it to a GuildApplyListAdapter on the list view. ApplyListChangeListener is built with
 * this activity and registered with EventCenter in addEvents, and it can reach the public adapter
 * and service fields.
 */
package com.rennonix.ga.client.guild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.model.guild.GuildApplyInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyListChangeListener;
import unnamed.ConfirmDialog;
import unnamed.GuildApplyListAdapter;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class ActGuildApply extends BaseActivity {
    ConfirmDialog titleBarHelper;
    ListView applyListView;
    public GuildApplyListAdapter guildApplyAdapter;
    public GuildService guildService;
    private IGuildEvent.ApplyListChangeEvent applyListChangeListener = new ApplyListChangeListener(this);

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActGuildApply.class);
        context.startActivity(intent);
    }

    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, this.applyListChangeListener);
    }

    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_apply);
        this.titleBarHelper = new ConfirmDialog(this);
        this.titleBarHelper.setTitle(getString(R.string.guild_my_apply_list_title));
        this.guildService = ManagerProxy.getManager(GuildService.class);
        this.applyListView = (ListView) findViewById(R.id.guild_search_list);
        List<GuildApplyInfo> applyList = this.guildService.getApplyingGuildList();
        // A null result from the service is swapped for an empty list, so the adapter always gets
        // a list and the screen simply shows no rows.
        if (applyList == null) {
            applyList = new ArrayList();
        }
        // The adapter is created with null and receives its data through setApplyList after it is
        // attached to the list view.
        this.guildApplyAdapter = new GuildApplyListAdapter(this, null);
        this.applyListView.setAdapter(this.guildApplyAdapter);
        this.guildApplyAdapter.setApplyList(applyList);
    }
}
