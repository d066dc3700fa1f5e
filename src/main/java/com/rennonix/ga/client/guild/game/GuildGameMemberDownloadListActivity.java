/*
 * Lists which guild members downloaded guild games, with a search box and a footer. onCreate binds
 * views, shows a loading message only when the service has no cached download list, and always
 * requests a fresh one. onResume feeds any cached list straight into setData. setData loads the
 * download records into the adapter and then asks GuildService for details of the downloaded
 * members, each request taking a callback built with this activity.
 */
package com.rennonix.ga.client.guild.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.game.GuildMemberGameDownloadInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.UiHelper;
import unnamed.GuildGameMemberSearchTextWatcher;
import unnamed.GuildGameMemberSearchEditorActionListener;
import unnamed.GuildGameMemberListTouchListener;
import unnamed.GuildGameMemberListCallback;
import unnamed.GuildGameMemberDataCallback;
import unnamed.GuildMemberDownloadAdapter;
import unnamed.ManagerProxy;
import unnamed.GuildGameService;
import unnamed.GuildService;

public class GuildGameMemberDownloadListActivity extends SimpleTitledActivity {
    public EditText searchInput;
    public GuildMemberDownloadAdapter memberAdapter;
    private ListView listView;
    public List<GuildMemberInfo> downloadGuildMembers;
    public TextView footerText;

    /**
     * The list and adapter are built in the constructor, so they already exist when onCreate binds
     * the list view.
     */
    public GuildGameMemberDownloadListActivity() {
        this.downloadGuildMembers = new ArrayList();
        this.memberAdapter = new GuildMemberDownloadAdapter(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_game_member_download_list);
        getSimpleTextTitleBar().setText(R.string.guild_member_download_title);
        this.searchInput = (EditText) findViewById(R.id.input);
        this.searchInput.addTextChangedListener(new GuildGameMemberSearchTextWatcher(this));
        this.searchInput.setOnEditorActionListener(new GuildGameMemberSearchEditorActionListener(this));
        this.listView = (ListView) findViewById(R.id.list_download_member);
        View emptyView = findViewById(R.id.empty_view);
        this.listView.setEmptyView(emptyView);
        this.listView.setAdapter(this.memberAdapter);
        // The adapter also serves as the item click listener.
        this.listView.setOnItemClickListener(this.memberAdapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_guild_game_footer, null);
        this.footerText = (TextView) footerView.findViewById(R.id.emptyText);
        this.listView.addFooterView(footerView);
        this.listView.setOnTouchListener(new GuildGameMemberListTouchListener(this));

        // With a cached list, onResume fills the rows at once, so no loading message is needed.
        if (ManagerProxy.getManager(GuildGameService.class).getMemberDownloadList() == null) {
            UiHelper.showLoadingMessage(this, getString(R.string.loading_search_data));
        }
        ManagerProxy.getManager(GuildGameService.class).requestMemberDownloadList(new GuildGameMemberListCallback(this, this));
    }

    public final void setData(List<GuildMemberGameDownloadInfo> gameInfos) {
        // Null or empty input is ignored, and so is any call while paused, so results that arrive
        // while paused change nothing.
        if (gameInfos != null && gameInfos.size() > 0 && !isPaused()) {
            this.memberAdapter.setDownloadInfos(gameInfos);
            // Member details are requested only for the uids the adapter reports after it has
            // received the download records.
            ManagerProxy.getManager(GuildService.class).requestGuildMemberInfoByUidList(this.memberAdapter.getDownloadedUids(), new GuildGameMemberDataCallback(this, this));
        }
    }

    protected void onResume() {
        super.onResume();
        List<GuildMemberGameDownloadInfo> gameInfos = ManagerProxy.getManager(GuildGameService.class).getMemberDownloadList();
        if (gameInfos != null) {
            setData(gameInfos);
        }
    }
}
