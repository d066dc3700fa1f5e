/*
 * Shows the guild assistant account's chat history in a vertical list. Each onResume starts a chat
 * with that account and requests history, and the result arrives in a callback built with this
 * activity. New-message events are handled by a listener added in addEvents. A back press ends the
 * chat and opens the home activity.
 */
package com.rennonix.ga.client.chatting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.NavigationUtil;
import unnamed.GuildAssistantAdapter;
import unnamed.GuildAssistantMsgListener;
import unnamed.GuildAssistantResultCallback;
import unnamed.ChatService;
import unnamed.ManagerProxy;

public class GuildAssistantActivity extends BaseActivity{

    private RecyclerView recyclerView;
    /**
     * Public so that the callback and listener classes, which are given this activity, can reach
     * the adapter and the message list.
     */
    public GuildAssistantAdapter adapter;
    public List<ChatMessage> messageList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guild_assistant_activity);
        recyclerView = (RecyclerView) findViewById(R.id.assistant_chat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(GuildAssistantActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data; content arrives later through the history callback or
        // the message listener.
        adapter = new GuildAssistantAdapter(GuildAssistantActivity.this, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the chat is restarted and history is requested again each time
        // the activity returns to the foreground.
        ManagerProxy.getManager(ChatService.class).startChat("ttgonghuizhushou");
        // The result callback receives this activity twice, once as a context and once as its
        // target.
        ManagerProxy.getManager(ChatService.class).getHistory("ttgonghuizhushou", 10, 0, new GuildAssistantResultCallback(GuildAssistantActivity.this, GuildAssistantActivity.this));
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
        // The chat is ended after the default back handling, and home is opened with status 1.
        ManagerProxy.getManager(ChatService.class).endChat();
        NavigationUtil.startHomeActivityWithStatus(GuildAssistantActivity.this, 1);
    }

    @Override protected boolean willRemoveEventSourceOnPause () {
        return true;
    }

    @Override protected void addEvents () {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, new GuildAssistantMsgListener(GuildAssistantActivity.this));
    }
}
