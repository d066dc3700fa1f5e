package com.rennonix.ga.client.gamecircles.notice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.widget.base.TitleBarView;

import unnamed.ChatListApi;
import unnamed.CircleService;
import unnamed.GameCircleMessagePagerAdapter;
import unnamed.GameCircleMessageTabListener;
import unnamed.GameCircleNotificationEvent;
import unnamed.ManagerProxy;
import unnamed.MessageReadStatus;
import unnamed.NavigationUtil;
import unnamed.TitleMode;

/**
 * Game circle notifications: tab 0 the official notices of the game circle account, tab 1 the
 * replies to my topics. Each tab shows a red point while it has unread messages; selecting a
 * tab marks its messages read.
 */
public class GameCircleMessageActivity extends BaseTitleActivity {

    private static final String OFFICIAL_ACCOUNT = "100@official";

    public ViewPager viewPager;
    private TabLayout tabLayout;
    private GameCircleMessagePagerAdapter pagerAdapter;
    private boolean fromNotifyer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_circle_message;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        fromNotifyer = getIntent().getBooleanExtra("is_from_notifyer", false);
        tabLayout = (TabLayout) findViewById(R.id.menu_container);
        viewPager = (ViewPager) findViewById(R.id.p_viewpager);
        pagerAdapter = new GameCircleMessagePagerAdapter(this, getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new GameCircleMessageTabListener(this));
        updateGameCirclesUnreadNumber();
        // The first tab is selected from the start and gets no selection callback.
        markTabMessageRead(0);
        markOfficialMessageRead();
    }

    @Override
    public void initTitleBar(TitleBarView titleBar) {
        titleBar.setMode(TitleMode.MODE_CENTER);
        titleBar.setTitleText(getString(R.string.game_circle_tab_message));
    }

    @Override
    public void onTitleViewClick(String flag) {
        if ("LEFT_FIRST_ICON".equals(flag)) {
            onBackPressed();
        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, new GameCircleNotificationEvent(this));
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    /**
     * Opened from a notification, back leads to the home screen.
     */
    @Override
    public void onBackPressed() {
        if (fromNotifyer) {
            NavigationUtil.startHomeActivityWithStatus(this, 1);
        }
        super.onBackPressed();
    }

    public void markTabMessageRead(int position) {
        setReadPointVisible(position, false);
    }

    public void updateReadPointViewRead(int position) {
        setReadPointVisible(position, getUnreadCount(position) > 0);
    }

    public void updateGameCirclesUnreadNumber() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // The selected tab is being read, so it keeps no red point.
            setReadPointVisible(i, i != viewPager.getCurrentItem() && getUnreadCount(i) > 0);
        }
    }

    public void markOfficialMessageRead() {
        ManagerProxy.getManager(ChatListApi.class).markReadStatus(OFFICIAL_ACCOUNT, MessageReadStatus.READ);
    }

    /**
     * Marks my messages read up to the newest one listed; nothing is listed yet when the page
     * has not loaded.
     */
    public void markMyMessageRead() {
        Fragment fragment = pagerAdapter.getFragment(1);
        if (fragment instanceof GameCircleTopicMessageFragment) {
            int newestMsgId = ((GameCircleTopicMessageFragment) fragment).messageType;
            if (newestMsgId > 0) {
                ManagerProxy.getManager(CircleService.class).markMyMessageRead(newestMsgId);
            }
        }
    }

    private int getUnreadCount(int position) {
        if (position == 0) {
            return ManagerProxy.getManager(ChatListApi.class).getUnreadCount(OFFICIAL_ACCOUNT);
        }
        return ManagerProxy.getManager(CircleService.class).getUnreadMessageCount();
    }

    private void setReadPointVisible(int position, boolean visible) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && tab.getCustomView() != null) {
            View redPoint = tab.getCustomView().findViewById(R.id.red_point);
            redPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
