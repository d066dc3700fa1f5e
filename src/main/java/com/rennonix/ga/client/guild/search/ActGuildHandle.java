/*
 * Lists guild handling entries. onCreate inflates the layout, titles the bar, and attaches a
 * GuildHandleAdapter that starts without data. It then asks GuildHandleTable to query all rows,
 * passing this activity to a GuildHandleEventCallback.
 */
package com.rennonix.ga.client.guild.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;
import unnamed.GuildHandleAdapter;
import unnamed.GuildHandleEventCallback;
import unnamed.GuildHandleTable;

public class ActGuildHandle extends BaseActivity {
    
    public static final String TAG = ActGuildHandle.class.getSimpleName();
    ConfirmDialog titleBar;
    private ListView listView;
    public GuildHandleAdapter adapter;
    private GuildHandleTable guildLoader;

    public ActGuildHandle() {
        super();
    }
    
    public static void start(Context context) {
        Intent intent = new Intent(context, ActGuildHandle.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_handle);
        titleBar = new ConfirmDialog(this);
        titleBar.setTitleRes(R.string.guild_handle_title);
        guildLoader = new GuildHandleTable();
        listView = (ListView) findViewById(R.id.list_guild_handle);
        // The adapter starts with null data and is public. It is attached before queryAll is
        // started, so it already exists when the callback, which holds this activity, is given the
        // query result.
        adapter = new GuildHandleAdapter(this, null);
        listView.setAdapter(adapter);
        guildLoader.queryAll(new GuildHandleEventCallback(this));
    }
}
