/*
 * Shows games that are recruiting guilds in a grid fed from the static recruitGameList. The
 * activity asks GuildRecruitApi for the list in onCreate and again on every onResume, each time
 * passing a SeekGuildCallback built with this activity. refreshData then copies whatever
 * recruitGameList holds into the adapter.
 */
package com.rennonix.ga.client.gamecircles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BackActionActivity;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.gamecircle.RecruitGameDetailInfo;

import java.util.List;

import unnamed.ConfirmDialog2;
import unnamed.GuildRecruitApi;
import unnamed.ManagerProxy;
import unnamed.SeekGuildAdapter;
import unnamed.SeekGuildCallback;

public class SeekGuildActivity extends BackActionActivity {
    /**
     * Static and public, so it outlives any single activity; refreshData hands it to the adapter
     * as is, including null if nothing has set it.
     */
    public static List<RecruitGameDetailInfo> recruitGameList;
    private SeekGuildAdapter adapter;
    private ListEmptyView emptyView;
    private GridView gridView;
    private ConfirmDialog2 titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_guild);
        // initGridView runs before initData so that adapter and emptyView exist before the first
        // request is sent.
        initGridView();
        initBar();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with initData, this sends two requests on the first start: one from onCreate
        // and one from this first resume.
        requestRecruitGameDetailInfoList();
    }

    private void initBar() {
        this.titleBar = new ConfirmDialog2(this);
        this.titleBar.setText(R.string.recuit_guild_title);
        this.titleBar.setExtraButton("", null);
    }

    private void requestRecruitGameDetailInfoList() {
        ManagerProxy.getManager(GuildRecruitApi.class).requestRecruitGameList(new SeekGuildCallback(this, this));
    }

    /**
     * Launches this activity from the given one with an explicit intent carrying no extras.
     */
    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, SeekGuildActivity.class));
    }

    private void initGridView() {
        this.emptyView = (ListEmptyView) findViewById(R.id.empty_seek_guild_list);
        this.gridView = (GridView) findViewById(R.id.gridview_guild);
        // The grid shows emptyView while the adapter has no items.
        this.gridView.setEmptyView(this.emptyView);
        this.adapter = new SeekGuildAdapter(this, this);
        this.gridView.setAdapter(this.adapter);
    }

    private void initData() {
        requestRecruitGameDetailInfoList();
    }

    public final void refreshData() {
        this.adapter.setGames(recruitGameList);
    }
}
