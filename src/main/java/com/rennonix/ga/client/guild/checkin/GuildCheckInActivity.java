/*
 * Shows the current guild's check-in list with a title-bar action for checking in. onCreate builds
 * the title bar, the list and its footer. Each onResume runs initData, which sets the action's
 * state from the cached guild info and loads the cached check-in list from GuildService. It
 * requests a fresh list when the cached size differs from the guild's checkInCount. checkIn
 * disables the action before sending, and the request and list callbacks are built with this
 * activity. Pressing back also opens the home activity with status 1.
 */
package com.rennonix.ga.client.guild.checkin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildCheckinInfo;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckinButtonClickListener;
import unnamed.CheckinListLoadCallback;
import unnamed.CheckinResultCallback;
import unnamed.GuildCheckinAdapter;
import unnamed.GuildCheckinInfoListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.TextActionDialog;
import unnamed.UiHelper;

public class GuildCheckInActivity extends SimpleTitledActivity {
    ListView listView;
    public TextActionDialog titleBar;
    public TextView footerCountView;
    public GuildCheckinAdapter checkInAdapter;
    /**
     * Starts empty, but initData replaces it outright with the service's cached list, which may be
     * null.
     */
    public List<GuildCheckinInfo> checkInList = new ArrayList();
    private View footerView;
    /**
     * Registered in addEvents with this activity as the event source.
     */
    IGuildEvent.GuildCheckinEvent checkinEventListener = new GuildCheckinInfoListener(this);
    public View.OnClickListener titleBarClickListener = new CheckinButtonClickListener(this);

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuildCheckInActivity.class));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guild_check);
        initView();
    }

    protected void onResume() {
        super.onResume();
        initData();
    }

    public void onBackPressed() {
        super.onBackPressed();
        // The home activity is launched with status 1 after the default back handling has run.
        NavigationUtil.startHomeActivityWithStatus(this, 1);
    }

    private void initView() {
        this.titleBar = getSimpleTextTitleBar();
        this.titleBar.setTitle(getString(R.string.guild_check_in_title));
        this.titleBar.setLeftAction(getString(R.string.guild_check_in_btn_enable), this.titleBarClickListener);
        // The action starts disabled, and setCheckInStatus enables it only when guild info exists
        // and shows zero check-in days.
        this.titleBar.setActionEnabled(false);
        this.listView = (ListView) findViewById(R.id.list_view);
        // The footer is added as not selectable, so list item clicks do not reach it.
        this.listView.addFooterView(getFooterView(), null, false);
        this.checkInAdapter = new GuildCheckinAdapter(this);
        this.listView.setAdapter(this.checkInAdapter);
        // The adapter is also the item click listener.
        this.listView.setOnItemClickListener(this.checkInAdapter);
    }

    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, this.checkinEventListener);
    }

    /**
     * Looks up the info for the caller's guild id. When there is no info, the action is left in
     * its current state.
     */
    public void setCheckInStatus() {
        long myGuildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
        GuildDetailInfo guildInfo = ManagerProxy.getManager(GuildService.class).getGuildInfo(myGuildId);
        if (guildInfo == null) {
            return;
        }
        // Zero check-in days enables the action. Any other value switches the label to the
        // disabled text and keeps the action off.
        if (guildInfo.myCheckinDays == 0) {
            this.titleBar.setActionEnabled(true);
            return;
        }
        this.titleBar.setLeftAction(getString(R.string.guild_check_in_btn_disable), this.titleBarClickListener);
        this.titleBar.setActionEnabled(false);
    }

    public void checkIn() {
        // Disabled before the request, so repeated taps cannot send a second check-in while one is
        // pending.
        this.titleBar.setActionEnabled(false);
        ManagerProxy.getManager(GuildService.class).checkIn(new CheckinResultCallback(this, this));
    }

    public final void requestLatestCheckInList() {
        // The loading indicator is shown before the list request starts.
        UiHelper.showLoading((Context) this);
        ManagerProxy.getManager(GuildService.class).requestCheckinList(ManagerProxy.getManager(GuildService.class).getMyGuildId(), new CheckinListLoadCallback(this, this));
    }

    public final void initData() {
        setCheckInStatus();
        this.checkInList = ManagerProxy.getManager(GuildService.class).getCheckinList();
        // The adapter is notified right after the field is replaced with the cached list, before
        // any network request.
        this.checkInAdapter.notifyDataSetChanged();
        GuildDetailInfo myGuildInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        // Reload only when the cached list does not match the guild's check-in count
        if (myGuildInfo != null && myGuildInfo.checkInCount > 0 && myGuildInfo != null && (this.checkInList == null || this.checkInList.size() != myGuildInfo.checkInCount)) {
            // Example: checkInCount 5 with a cached list of 3 entries, or a null list, triggers a
            // fresh request.
            requestLatestCheckInList();
        } else if (this.checkInList != null && this.checkInList.size() > 0) {
            this.footerCountView.setText(getString(R.string.guild_check_in_footer_text, new Object[]{Integer.valueOf(this.checkInList.size())}));
        }
    }

    public View getFooterView() {
        // Inflated without a parent. footerCountView is kept here so initData can write the count
        // into it.
        this.footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_guild_checkin, null, false);
        this.footerCountView = (TextView) this.footerView.findViewById(R.id.guild_check_in_footer_text);
        return this.footerView;
    }
}
