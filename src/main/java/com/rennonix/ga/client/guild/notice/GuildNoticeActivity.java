/*
 * Displays the guild's notices in a paged list, showing cached notices at once and then refreshing
 * from the guild service. Each onResume rebuilds the title bar according to the notice-management
 * permission and requests the first page of 10. loadMore requests the page after the notices
 * already held. Deletions made in the detail screen come back through onActivityResult, which
 * Android runs before onResume, so the local removal is followed by a fresh first-page request.
 */
package com.rennonix.ga.client.guild.notice;

import com.rennonix.ga.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildNoticeInfo;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.GuildAdminsChangeListener2;
import unnamed.GuildExtraInfoChangeListener2;
import unnamed.GuildNoticeAdapter;
import unnamed.GuildNoticeCreateClickListener;
import unnamed.GuildNoticeLoadMoreCallback;
import unnamed.GuildNoticeRefreshCallback;
import unnamed.GuildNoticeScrollListener;
import unnamed.GuildNoticeScrollTouchListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.UiHelper;

public class GuildNoticeActivity extends SimpleTitledActivity {

    public GuildNoticeAdapter adapter;
    ListView listView;
    long guildId;
    /**
     * Request codes compared in onActivityResult.
     */
    public static int ACTION_EDIT = 1;
    public static int ACTION_DELETE = 0;
    /**
     * Refers to this activity and is passed to the notice callbacks alongside this.
     */
    public GuildNoticeActivity self;
    public boolean loading;
    public String myAccount;
    /**
     * Page size for both the first-page request and loadMore.
     */
    private final int pageSize = 10;
    private View footerView;
    public TextView footerText;
    /**
     * initData replaces this list wholesale when the service has a cached list, and
     * onActivityResult trims it in place.
     */
    public List<GuildNoticeInfo> noticeList = new ArrayList<GuildNoticeInfo>();
    View.OnClickListener barClickListener = new GuildNoticeCreateClickListener(this);
    public float lastTouchY;
    View.OnTouchListener touchListener = new GuildNoticeScrollTouchListener(this);
    AbsListView.OnScrollListener scrollListener = new GuildNoticeScrollListener(this);
    IGuildEvent.GuildAdminsChangeEvent adminsChangeListener = new GuildAdminsChangeListener2(this);
    IGuildEvent.MyGuildExtraInfoChangeEvent extraInfoListener = new GuildExtraInfoChangeListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_notice);
        self = this;
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        initView();
    }

    public final void initBar() {
        getSimpleTextTitleBar().setTitle(getString(R.string.guild_notice_title));
        // initBar runs on every resume, so both branches reset the click listener. With the
        // permission the bar publishes a notice. Without it the listener is cleared, so one set on
        // an earlier resume no longer fires.
        if (GuildPermission.havePermission(
                ManagerProxy.getManager(GuildService.class).getMyPermissions(),
                GuildPermission.PERMISSION_MANAGE_GUILD_NOTICE)) {
            getSimpleTextTitleBar().showText(getString(R.string.guild_notice_publish));
            getSimpleTextTitleBar().initLayout().setOnClickListener(barClickListener);
        } else {
            getSimpleTextTitleBar().addStatusBarFragment();
            getSimpleTextTitleBar().initLayout().setOnClickListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBar();
        initData();
    }

    private void initView() {
        listView = ((ListView) findViewById(R.id.refresh_listview));
        // The footer is not selectable and is added before setAdapter, which older Android
        // versions require for footers.
        listView.addFooterView(getFooterView(), null, false);
        adapter = new GuildNoticeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnTouchListener(touchListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NavigationUtil.startHomeActivityWithStatus(this, 1);
    }

    private void initData() {
        guildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
        // The local list shadows the field. A non-null cache replaces the field and redraws, while
        // null shows a loading message instead.
        List<GuildNoticeInfo> noticeList = ManagerProxy.getManager(GuildService.class).getNoticeList(guildId);
        if (noticeList != null) {
            this.noticeList = noticeList;
            adapter.notifyDataSetChanged();
        } else {
            UiHelper.showLoadingMessage(this, getString(R.string.guild_notice_loading));
        }
        // The first page, starting at 0 with size 10, is requested on every resume whether or not
        // a cache existed.
        ManagerProxy.getManager(GuildService.class).requestNoticeList(guildId, 0, pageSize, new GuildNoticeRefreshCallback(this, self));
    }

    public final void loadMore() {
        // The start position is the number of notices already held. After two full pages of 10 it
        // asks from 20, using the load-more callback.
        ManagerProxy.getManager(GuildService.class).requestNoticeList(
                guildId, noticeList.size(), pageSize, new GuildNoticeLoadMoreCallback(this, self));
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, extraInfoListener);
        EventCenter.addHandlerWithSource(this, adminsChangeListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code ACTION_DELETE removes an entry. A missing id extra
        // reads as -1.
        if (resultCode == RESULT_OK && requestCode != ACTION_EDIT && requestCode == ACTION_DELETE) {
            // Remove the notice that was deleted in the detail screen.
            int id = data.getIntExtra(GuildNoticeDetailActivity.class.getSimpleName(), -1);
            // index follows the loop position so that the match is removed by position.
            int index = 0;
            for (GuildNoticeInfo o : noticeList) {
                if (id == o.noticeId) {
                    noticeList.remove(index);
                    adapter.notifyDataSetChanged();
                    // Breaking right after the removal stops iteration over the modified list,
                    // which would otherwise throw ConcurrentModificationException.
                    break;
                }
                index++;
            }
        }
    }

    public View getFooterView() {
        // Each call inflates a new footer and repoints footerView and the public footerText at it.
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_item_end, null);
        footerText = ((TextView) footerView.findViewById(R.id.listview_item_end_tv));
        return footerView;
    }
}
