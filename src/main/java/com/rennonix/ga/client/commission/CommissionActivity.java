/*
 * Shows a two-tab screen whose pages come from a pager adapter, with swiping turned off. Tab
 * clicks and page changes reach this activity through listener objects built with it, and
 * updateToolBarView keeps the tab texts in step with the page. A red point shows the unread count
 * for one fixed public account. It is refreshed on every resume and every toolbar update. The back
 * key is offered first to the web page fragment at position 0.
 */
package com.rennonix.ga.client.commission;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BackActionActivity;
import com.rennonix.ga.client.widget.base.RedPointView;
import com.rennonix.ga.client.widget.base.ViewPagerSlide;

import unnamed.AccountService;
import unnamed.ChatListApi;
import unnamed.CommissionFirstTabClickListener;
import unnamed.CommissionPageChangeListener;
import unnamed.CommissionPagerAdapter;
import unnamed.CommissionSecondTabClickListener;
import unnamed.ManagerProxy;
import unnamed.StatisticReporter;
import unnamed.TextSpanManager;

public class CommissionActivity extends BackActionActivity {
    private CommissionPagerAdapter pagerAdapter;
    private RedPointView unreadPointView;
    private View toolBarView;
    public ViewPagerSlide viewPager;
    private View leftTab;
    private View rightTab;
    private TextView leftTabText;
    private TextView rightTabText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        initView();
        // Reported after initView, with the current account, each time the activity is created.
        StatisticReporter.reportEvent(null, "guild_commission_activity", ManagerProxy.getManager(AccountService.class).getMyAccount());
    }

    private void initView() {
        this.toolBarView = findViewById(R.id.commission_main_activity_view_toolbar);
        this.unreadPointView = (RedPointView) findViewById(R.id.red_point_unread);
        this.leftTab = findViewById(R.id.commission_main_activity_left_tab);
        this.rightTab = findViewById(R.id.commission_main_activity_right_tab);
        this.leftTabText = (TextView) findViewById(R.id.commission_main_activity_left_tab_text);
        this.rightTabText = (TextView) findViewById(R.id.commission_main_activity_right_tab_text);
        this.viewPager = (ViewPagerSlide) findViewById(R.id.commission_main_activity_viewpager);
        // With swiping off, page changes come from the tab click listeners rather than from drags.
        this.viewPager.setSlideEnable(false);
        this.pagerAdapter = new CommissionPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillReadPointView();
    }

    private void fillReadPointView() {
        // Reads the unread count for this fixed account id from the chat list service each time,
        // so the badge reflects the count at that moment.
        int count = ManagerProxy.getManager(ChatListApi.class).getUnreadCount("huizhangfuwuhao@public");
        this.unreadPointView.setNumber(count);
    }

    private void initListener() {
        this.viewPager.addOnPageChangeListener(new CommissionPageChangeListener(this));
        this.leftTab.setOnClickListener(new CommissionFirstTabClickListener(this));
        this.rightTab.setOnClickListener(new CommissionSecondTabClickListener(this));
    }

    /**
     * Position 0 enables the left tab text and disables the right; any other value, for example 1,
     * does the reverse. The unread badge is refreshed as well.
     */
    public final void updateToolBarView(int pos) {
        if (pos == 0) {
            this.leftTabText.setEnabled(true);
            this.rightTabText.setEnabled(false);
        } else {
            this.leftTabText.setEnabled(false);
            this.rightTabText.setEnabled(true);
        }
        fillReadPointView();
    }

    @Override
    protected void onDestroy() {
        // Page-change listeners are cleared before the base teardown, so the pager no longer calls
        // back into this activity.
        this.viewPager.clearOnPageChangeListeners();
        TextSpanManager.release(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the web page has no history to step back through.
        if (!checkWebViewCanGoBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Only the fragment at position 0 is checked. A null fragment, or one of another type, fails
     * the instanceof test and yields false.
     */
    private boolean checkWebViewCanGoBack() {
        Fragment fragment = this.pagerAdapter.getFragmentAt(0);
        if (fragment != null && (fragment instanceof CommissionInfoFragment)) {
            return ((CommissionInfoFragment) fragment).handleBackPressed();
        }
        return false;
    }

    public View getToolBar() {
        return this.toolBarView;
    }
}
